/*
 * Fetches the current Dropbox account on a background thread and hands it to a Callback on the UI
 * thread. The error field carries a caught exception from doInBackground to onPostExecute, which
 * calls onError when it is set and onSuccess otherwise.
 */
package app.base;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.users.FullAccount;

class DropboxAccountTask extends AsyncTask<Void, Void, FullAccount> {
    private final DbxClientV2 client;
    private final DropboxAccountTask.Callback callback;
    private Exception error;

    public interface Callback {
        void onSuccess(FullAccount account);
        void onError(Exception error);
    }

    DropboxAccountTask(DbxClientV2 dbxClient, DropboxAccountTask.Callback callback) {
        client = dbxClient;
        this.callback = callback;
    }

    @Override
    protected FullAccount doInBackground(Void... params) {
        try {
            // Only DbxException is caught. Other exceptions escape doInBackground.
            return client.users().getCurrentAccount();
        } catch (DbxException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FullAccount fullAccount) {
        super.onPostExecute(fullAccount);
        // A caught DbxException always routes here, so onSuccess is reached only when the call
        // returned normally.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(fullAccount);
        }
    }
}
