package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Firebase Realtime Database's node reference (not served here). A single-value read
 * is GET &lt;url&gt;/&lt;path&gt;.json, where url is the Java system property
 * "firebase.database.url" read at the time of the request. The request runs on a background
 * thread; the listener is called back on the main looper, with onCancelled for any failure.
 */
public class DatabaseReference {
    public static final String URL_PROPERTY = "firebase.database.url";
    public final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Firebase's child throws on names holding '.', '#', '$', '[' or ']'; here any name is
        // joined as given and goes into the request URL.
        return new DatabaseReference(path.isEmpty() ? name : path + "/" + name);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonElement json = new Gson().fromJson(read(), JsonElement.class);
                    final DataSnapshot snapshot = new DataSnapshot(json == null ? JsonNull.INSTANCE : json);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(snapshot);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(DatabaseError.fromException(e));
                        }
                    });
                }
            }
        }).start();
    }

    /** The real call registers writes for a lost connection; nothing is written here. */
    public void onDisconnect() {
    }

    String read() throws Exception {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("No database URL: set " + URL_PROPERTY);
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + path + ".json").openConnection();
        // These ten-second limits make an unreachable server end in onCancelled; Firebase instead
        // waits for a connection.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
