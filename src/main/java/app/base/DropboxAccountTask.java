package app.base;

import android.os.AsyncTask;

import e2.c_2;
import j1.j_2;
import q1.a_2;

/**
 * A single use, as AsyncTask runs once. Callbacks arrive on the main thread from onPostExecute.
 */
class DropboxAccountTask extends AsyncTask<Void, Void, c_2> {
    private final a_2 client;
    private final DropboxAccountTask.Callback callback;
    private Exception error;

    public interface Callback {
        void onSuccess(c_2 account);
        void onError(Exception error);
    }

    DropboxAccountTask(a_2 dbxClient, DropboxAccountTask.Callback callback) {
        client = dbxClient;
        this.callback = callback;
    }

    @Override
    protected c_2 doInBackground(Void... params) {
        try {
            // Only j_2 is caught. Other exceptions escape doInBackground.
            return client.b().a();
        } catch (j_2 e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(c_2 fullAccount) {
        super.onPostExecute(fullAccount);
        // With no error, onSuccess receives the result as returned.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(fullAccount);
        }
    }
}
