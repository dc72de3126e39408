// Stand-in for DSBridge-Android's wendu.dsbridge.DWebView: a WebView whose page calls the
// @JavascriptInterface methods of the objects added with addJavascriptObject through the
// "_dsbridge" interface, as call(name, '{"data":arg,"_dscbstub":callbackName}'). As in the library, only a
// method taking (Object) or (Object, CompletionHandler) is found; the latter answers later by running
// callbackName(result) in the page.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> objects = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    private String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = objects.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            JSONObject args = new JSONObject(argStr);
            Object data = args.opt("data");
            final String callback = args.optString("_dscbstub", null);
            for (Method m : target == null ? new Method[0] : target.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                boolean async = p.length == 2 && p[1] == CompletionHandler.class;
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)
                        || !(async || p.length == 1) || p[0] != Object.class) continue;
                m.setAccessible(true);
                if (async) {
                    m.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            answer(callback, retValue);
                        }
                    });
                } else {
                    ret.put("data", m.invoke(target, data));
                }
                ret.put("code", 0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void answer(String callback, Object retValue) {
        if (callback == null) return;
        try {
            final String script = String.format("%s(%s.data);delete window.%s",
                    callback, new JSONObject().put("code", 0).put("data", retValue), callback);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
