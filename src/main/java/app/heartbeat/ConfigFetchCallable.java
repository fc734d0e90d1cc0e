/*
 * Runs one of two jobs picked by kind. With kind 0 it treats the source as a HeartBeatController
 * and stores a heartbeat with the current time and user agent, then returns null. With any other
 * kind it treats the source as a CardComment and reads that object's file into a ConfigContainer.
 */
package app.heartbeat;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import storage.CardComment;

public final class ConfigFetchCallable implements Callable {
    public final int kind;
    public final Object source;

    public ConfigFetchCallable(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object call() throws IOException {
        if (this.kind == 0) {
            HeartBeatController heartBeatController = (HeartBeatController) this.source;
            // Holding the controller's monitor keeps this store from overlapping getHeartBeatCode,
            // which is synchronized on the same object.
            synchronized (heartBeatController) {
                heartBeatController.heartBeatInfo.get().storeHeartBeat(System.currentTimeMillis(),
                        heartBeatController.userAgentProvider.get().getUserAgent());
                return null;
            }
        }
        return read();
    }

    private ConfigContainer read() throws IOException {
        ConfigContainer container;
        CardComment fileStore = (CardComment) this.source;
        // Locking the CardComment serializes this read with any other code synchronized on that
        // same instance.
        synchronized (fileStore) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = fileStore.context.openFileInput(fileStore.fileName);
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes, 0, bytes.length);
                // The bytes are decoded as UTF-8, parsed as a JSON object and copied into a new
                // ConfigContainer.
                container = ConfigContainer.copyOf(new JSONObject(new String(bytes, "UTF-8")));
            } catch (JSONException | FileNotFoundException unused) {
                // A missing or malformed file yields no stored config.
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                return null;
            } catch (Throwable error) {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                // Any other failure, including an IOException from opening or reading, is rethrown
                // after the stream is closed.
                throw error;
            }
            // On success the stream is closed here, still inside the lock, before the container is
            // returned.
            fileInputStream.close();
        }
        return container;
    }
}
