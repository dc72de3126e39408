/*
 * Keeps one set of preferences in two places: the app's private SharedPreferences and a
 * counterpart opened through d in a directory under the external storage root. The constructor
 * reads the timestamps from each side, "t" normally and "t2" in multi-process mode, then copies
 * one side onto the other and stamps "t2" when the timestamps differ or are both zero. putString
 * and remove stage changes on both editors, which initEditors creates on first use. Nothing is
 * persisted until commit, which stamps "t", commits both sides and fetches both stores again.
 * getString reads the internal store first and consults the external one only after that.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.g;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 双sharedpreferences数据存储，内部sp与外部存储上的sp各存一份，按时间戳同步。
 */
public class c {
    public String spName = "";
    public String dirName = "";
    public boolean flag = false;
    /**
     * Both flags are set once from the external storage state in the constructor and are not
     * refreshed later; writable controls whether initEditors creates externalEditor.
     */
    public boolean readable = false;
    public boolean writable = false;
    /**
     * This field is reassigned after every copy into it and after each commit, so later reads use
     * the freshly fetched object.
     */
    public SharedPreferences prefs = null;
    /**
     * Stays null when external storage or the directory was unavailable, or when opening threw;
     * reads and writes then go through prefs alone.
     */
    public b externalSp = null;
    /**
     * Both editors are created on first use and kept across commits, so staged changes accumulate
     * until commit is called.
     */
    public SharedPreferences.Editor editor = null;
    public b.a externalEditor = null;
    public Context mContext = null;
    public d storage = null;
    /**
     * Selects the t2-based sync in the constructor and stops commit from writing "t".
     */
    public boolean multiProcess = false;

    /**
     * spName sp文件名称
     * fileName sp文件的外部目录名称
     */
    public c(Context context, String fileName, String spName, boolean flag, boolean multiProcess) {
        long spInternalTime;
        long spExternalTime;

        this.flag = flag;
        this.multiProcess = multiProcess;
        this.spName = spName;
        this.dirName = fileName;
        this.mContext = context;

        // 全局SharedPreferences
        spInternalTime = 0;
        // With no context, prefs stays null and the internal timestamp stays 0.
        if (mContext != null) {
            prefs = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
            spInternalTime = prefs.getLong("t", 0);
        }

        String state = null;
        // If the query throws, state stays null.
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only MEDIA_MOUNTED allows writing; read-only media still allow reading the external
        // copy.
        if (g.a(state)) {
            writable = false;
            readable = false;
        } else if (state.equals(Environment.MEDIA_MOUNTED)) {
            writable = true;
            readable = true;
        } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            readable = true;
            writable = false;
        } else {
            writable = false;
            readable = false;
        }

        spExternalTime = 0;
        // The external store is opened only when the media is at least readable, a context exists
        // and fileName passes the g.a check.
        if ((readable || writable) && mContext != null && !g.a(fileName)) {
            // 外部存储根目录下的fileName目录
            storage = openDir(fileName);
            if (storage != null) {
                spExternalTime = 0;
                try {
                    externalSp = storage.a(spName, Context.MODE_PRIVATE);
                    spExternalTime = externalSp.getLong("t", 0);

                    // In single-process mode the "t" values written by commit are compared, and
                    // the newer side is copied onto the older. For example, internal t=200 and
                    // external t=100 copies prefs into externalSp. On a tie, the internal data is
                    // copied out.
                    if (!this.multiProcess) {
                        // 同步内部全局和外部共享到一个时间戳
                        if (spInternalTime > spExternalTime) {
                            copyPrefs(prefs, externalSp);
                            // Each copy is followed by fetching the target store again from
                            // storage or the context, so the field is not left pointing at the
                            // pre-copy object.
                            externalSp = storage.a(spName, Context.MODE_PRIVATE);
                        } else if (spInternalTime < spExternalTime) {
                            copyFromExternal(externalSp, prefs);
                            prefs = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
                        } else if (spInternalTime == spExternalTime) {
                            // 时间相等，无编辑
                            copyPrefs(prefs, externalSp);
                            externalSp = storage.a(spName, Context.MODE_PRIVATE);
                        }
                    } else {
                        // 多进程操作，按t2时间戳同步
                        spInternalTime = prefs.getLong("t2", 0);
                        spExternalTime = externalSp.getLong("t2", 0);

                        if (spInternalTime < spExternalTime && spInternalTime > 0) {
                            copyPrefs(prefs, externalSp);
                            externalSp = storage.a(spName, Context.MODE_PRIVATE);
                        } else if (spInternalTime > spExternalTime && spExternalTime > 0) {
                            copyFromExternal(externalSp, prefs);
                            prefs = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
                        } else if (spInternalTime == 0 && spExternalTime > 0) {
                            copyFromExternal(externalSp, prefs);
                            prefs = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
                        } else if (spExternalTime == 0 && spInternalTime > 0) {
                            copyPrefs(prefs, externalSp);
                            externalSp = storage.a(spName, Context.MODE_PRIVATE);
                        } else if (spInternalTime == spExternalTime) {
                            // 时间相等，无编辑
                            copyPrefs(prefs, externalSp);
                            externalSp = storage.a(spName, Context.MODE_PRIVATE);
                        }

                    }
                } catch (Exception e) {
                }
            }
        }

        // If no external store was opened, spExternalTime is still 0, so any nonzero internal
        // timestamp counts as a mismatch. In single-process mode a mismatch always stamps a fresh
        // t2. In multi-process mode a fresh t2 is stamped only when both values are zero, meaning
        // neither side was stamped before.
        if (spInternalTime != spExternalTime
                || (spInternalTime == 0 && spExternalTime == 0)) {
            long ts = System.currentTimeMillis();
            // 时间戳不一致或缺省时，内部和外部都写入t2
            if (!this.multiProcess
                    || (this.multiProcess && spInternalTime == 0 && spExternalTime == 0)) {
                if (prefs != null) {
                    SharedPreferences.Editor e = prefs.edit();
                    e.putLong("t2", ts);
                    e.commit();
                }
                try {
                    if (externalSp != null) {
                        b.a externalSpe = externalSp.a();
                        externalSpe.a("t2", ts);
                        externalSpe.commit();
                    }
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Returns null when externalDir finds no storage root. On success it also stores the result in
     * storage, which commit later uses to fetch the external store again.
     */
    private d openDir(String fileName) {
        File file = externalDir(fileName);
        d dir;
        if (file != null) {
            dir = new d(file.getAbsolutePath());
            storage = dir;
        } else {
            dir = null;
        }
        return dir;
    }

    /**
     * Runs before each put or remove. The external editor is created only if writable was set at
     * construction. The method ends with syncExternal, which can itself trigger a commit.
     */
    private void initEditors() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
        if (writable && externalEditor == null && externalSp != null) {
            externalEditor = externalSp.a();
        }
        syncExternal();
    }

    /**
     * Returns the result of externalSp.b(). When that is false it runs a full commit, so a read or
     * write can persist staged edits as a side effect. With no external store it returns false and
     * does nothing.
     */
    private boolean syncExternal() {
        boolean success = false;
        if (externalSp != null) {
            success = externalSp.b();
            if (!success) {
                commit();
            }
        }

        return success;
    }

    /**
     * 提交并持久化，需要自行调用
     */
    public boolean commit() {
        // The result turns false if the internal commit fails or the external commit fails or
        // throws; it stays true when no editor exists yet.
        boolean success = true;
        long ts = System.currentTimeMillis();
        if (editor != null) {
            // The "t" timestamp goes to both editors only in single-process mode, in the same
            // commit as the staged changes, and it is the value the constructor compares on the
            // next start.
            if (!multiProcess && prefs != null) {
                editor.putLong("t", ts);
                if (externalEditor != null) externalEditor.a("t", ts);
            }
            if (!editor.commit()) {
                success = false;
            }
        }

        // 每次编辑完成，必须重新获取内部和外部sp对象
        if (prefs != null && mContext != null) {
            prefs = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }

        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!g.a(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // If the media became mounted after construction, the store is opened now and
                // seeded from the other side instead of committing staged external edits.
                // externalEditor is created here so later writes reach it.
                if (externalSp == null) {
                    d dir = openDir(dirName);
                    if (dir != null) {
                        externalSp = dir.a(spName, Context.MODE_PRIVATE);
                        if (!multiProcess) {
                            copyPrefs(prefs, externalSp);
                        } else {
                            copyFromExternal(externalSp, prefs);
                        }

                        externalEditor = externalSp.a();
                    }
                } else {
                    try {
                        if (externalEditor != null && !externalEditor.commit()) {
                            success = false;
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                }
            }

            // After any commit, the external store is fetched again from storage while the media
            // is readable.
            if (state.equals(Environment.MEDIA_MOUNTED) ||
                    (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && externalSp != null)) {
                try {
                    if (storage != null) {
                        externalSp = storage.a(spName, Context.MODE_PRIVATE);
                    }
                } catch (Exception e) {
                }
            }
        }

        return success;
    }

    /**
     * 获取可能存在内部或外部的值
     *
     * @param key String
     * @return String
     */
    public String getString(String key) {
        // This may commit staged changes before reading; see syncExternal.
        syncExternal();
        String value;
        if (prefs != null) {
            value = prefs.getString(key, "");
            // The internal value is returned unless g.a(value) holds; a missing key reads as "".
            if (!g.a(value)) {
                return value;
            }
        }
        if (externalSp != null) {
            value = externalSp.getString(key, "");
        } else {
            // With no external store, the result is "".
            value = "";
        }
        return value;
    }

    /**
     * 内部和外部都需要存
     */
    public void putString(String key, String value) {
        // Key "t" is reserved for the timestamp that commit writes, so it cannot be set here.
        // Staged values reach disk only on commit.
        if (!g.a(key) && !key.equals("t")) {
            initEditors();

            if (editor != null) {
                editor.putString(key, value);
            }
            if (externalEditor != null) {
                externalEditor.a(key, value);
            }
        }
    }

    /**
     * 内部和外部都需要删除
     */
    public void remove(String key) {
        // Key "t" cannot be removed, for the same reason as in putString; the removal also waits
        // for commit.
        if (!g.a(key) && !key.equals("t")) {
            initEditors();
            if (editor != null) {
                editor.remove(key);
            }
            if (externalEditor != null) {
                externalEditor.a(key);
            }
        }
    }

    /**
     * 返回外部存储根目录下的目录，不存在时创建；无外部存储根目录时返回null
     *
     * @param type String
     * @return File
     */
    private File externalDir(String type) {
        File file;
        // The directory path is the storage root, the platform separator and the given name; the
        // File is returned whether or not mkdirs succeeded.
        File root = Environment.getExternalStorageDirectory();
        if (root != null) {
            file = new File(String.format("%s%s%s", root.getAbsolutePath(), File.separator, type));
            if (!file.exists()) {
                file.mkdirs();
            }
        } else {
            file = null;
        }
        return file;
    }

    /**
     * 同步时，内部到外部
     *
     * @param src  SharedPreferences
     * @param dest b
     */
    private void copyPrefs(SharedPreferences src, b dest) {
        if (src != null && dest != null) {
            // Only String, Integer, Long, Float and Boolean entries are copied, and other value
            // types such as string sets are skipped. editor.b() runs before the entries are
            // copied.
            b.a editor = dest.a();
            if (editor != null) {
                editor.b();
                Map<String, ?> map = src.getAll();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, ?> entry = (Entry<String, ?>) it.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        editor.a(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.a(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.a(key, (Long) value);
                    } else if (value instanceof Float) {
                        editor.a(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.a(key, (Boolean) value);
                    }
                }
                try {
                    // Exceptions from this commit are ignored, so the caller gets no signal that
                    // the copy failed.
                    editor.commit();
                } catch (Exception e) {
                    // 异常不处理
                }
            }
        }
    }

    /**
     * 同步时，外部到内部，清空内部后以外部数据全量替代
     */
    private void copyFromExternal(b src, SharedPreferences dest) {
        if (src != null && dest != null) {
            SharedPreferences.Editor editor = dest.edit();
            if (editor != null) {
                // Clearing first means keys found only internally, including its own t and t2, are
                // dropped and replaced by the external entries of the types handled below.
                editor.clear();
                Map<String, ?> map = src.getAll();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, ?> entry = (Entry<String, ?>) it.next();
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        editor.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(key, (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(key, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(key, (Boolean) value);
                    }
                }
                editor.commit();
            }
        }
    }
}
