package com.garteno.nthm.zhfq.bean;

import java.io.Serializable;

/**
 * content holds the text of an ASMX &lt;string&gt; reply (filled by GetResultSAXParse).
 */
public class BaseBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
