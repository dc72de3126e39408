// Stand-in for the utdid SDK's com.ta.utdid2.b.a.b, beside the app's c.java: a preferences store
// kept in one XML file (the <map> format of Android's shared_prefs), and its editor b.a.
package com.ta.utdid2.b.a;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class b {
    private final File file;
    private final Map<String, Object> map = new HashMap<>();

    b(File file) {
        this.file = file;
        if (!file.exists()) return;
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "utf-8");
            while (p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.getEventType() != XmlPullParser.START_TAG || p.getDepth() != 2) continue;
                String tag = p.getName(), v = p.getAttributeValue(null, "value");
                map.put(p.getAttributeValue(null, "name"), tag.equals("string") ? p.nextText()
                        : tag.equals("int") ? Integer.valueOf(v) : tag.equals("long") ? Long.valueOf(v)
                        : tag.equals("float") ? (Object) Float.valueOf(v) : Boolean.valueOf(v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized long getLong(String key, long defValue) {
        Long v = (Long) map.get(key);
        return v != null ? v : defValue;
    }

    public synchronized String getString(String key, String defValue) {
        String v = (String) map.get(key);
        return v != null ? v : defValue;
    }

    public synchronized Map<String, ?> getAll() {
        return new HashMap<>(map);
    }

    /** edit() */
    public a a() {
        return new a();
    }

    /** False once the backing file is gone (its owner then writes it again). */
    public boolean b() {
        return file.exists();
    }

    private boolean write() {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            XmlSerializer s = Xml.newSerializer();
            s.setOutput(out, "utf-8");
            s.startDocument("utf-8", true);
            s.startTag(null, "map");
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Object v = e.getValue();
                String tag = v instanceof String ? "string" : v instanceof Integer ? "int"
                        : v instanceof Long ? "long" : v instanceof Float ? "float" : "boolean";
                s.startTag(null, tag).attribute(null, "name", e.getKey());
                if (v instanceof String) s.text((String) v);
                else s.attribute(null, "value", String.valueOf(v));
                s.endTag(null, tag);
            }
            s.endTag(null, "map");
            s.endDocument();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The editor: changes are kept until commit(), which clears first (if asked) and writes the file. */
    public class a {
        private final Map<String, Object> changes = new HashMap<>();
        private boolean clear;

        public a a(String key, String value) {
            return put(key, value);
        }

        public a a(String key, int value) {
            return put(key, value);
        }

        public a a(String key, long value) {
            return put(key, value);
        }

        public a a(String key, float value) {
            return put(key, value);
        }

        public a a(String key, boolean value) {
            return put(key, value);
        }

        /** remove(key) */
        public a a(String key) {
            return put(key, this);
        }

        /** clear() */
        public a b() {
            clear = true;
            return this;
        }

        private a put(String key, Object value) {
            changes.put(key, value);
            return this;
        }

        public boolean commit() {
            synchronized (b.this) {
                if (clear) map.clear();
                for (Map.Entry<String, Object> e : changes.entrySet()) {
                    if (e.getValue() == this) map.remove(e.getKey());
                    else map.put(e.getKey(), e.getValue());
                }
                changes.clear();
                clear = false;
                return write();
            }
        }
    }
}
