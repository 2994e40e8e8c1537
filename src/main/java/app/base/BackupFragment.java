/*
 * Base fragment that links a Dropbox account and copies one backup file to and from the remote
 * path /backup.xml. The access token lives in default shared preferences under "db_token".
 * loadSavedToken restores it, onResume stores a new one after the auth flow, and setLinked clears
 * it or starts the flow. Uploads and downloads each show a non-cancelable spinner, run the
 * transfer in an AsyncTask and report through the abstract callbacks that subclasses implement.
 */
package app.base;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;
import com.dropbox.core.v2.users.FullAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Callers must run loadSavedToken first, because prefs is only assigned there and onResume and setLinked
 * use it.
 */
public abstract class BackupFragment extends Fragment {
    /**
     * Shared by the upload and download tasks. Each clears it at the start of its background work
     * and sets it on failure, and onPostExecute reads it to choose the error or success path.
     */
    private Exception authError;
    SharedPreferences prefs;

    /**
     * DropboxClient.init keeps an existing client, so a new token takes effect only while no
     * client has been built yet.
     */
    private void initClient(String secret){
        DropboxClient.init(secret);
        onLinkChanged(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null token from Auth.getOAuth2Token() is saved under "db_token" so that
        // loadSavedToken can restore it on the next start.
        String accessToken = Auth.getOAuth2Token();
        if (accessToken != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("db_token", accessToken);
            edit.apply();

            initClient(accessToken);
            onLinkChanged(true);
        }
        else{
            // Any resume without a new token from the auth flow lands here and only logs.
            Log.i("DbAuthLog", "Error authenticating");
        }
    }

    /**
     * True unlinks by clearing the saved token and reporting false. False starts linking through
     * Auth.startOAuth2Authentication with the app key.
     */
    public void setLinked(boolean set) {
        if(set) {
            SharedPreferences.Editor edit = prefs.edit();
            // Storing null under the key makes loadSavedToken read its null default next time, so
            // no client is built on start.
            edit.putString("db_token", null);
            edit.apply();

            onLinkChanged(false);
        }
        else{
            Auth.startOAuth2Authentication(getActivity(), "YOUR_DROPBOX_APP_KEY");
        }
    }

    protected abstract void onLinkChanged(boolean isLinked);

    public abstract void onAccountNameLoaded(String name);

    public abstract void onBackupDownloaded(File file);

    public abstract void onBackupUploaded(String rev);

    public void loadAccount() {
        // getClient throws IllegalStateException here, before the task starts, if no token has
        // initialized the client.
        new DropboxAccountTask(DropboxClient.getClient(), new DropboxAccountTask.Callback() {
            @Override
            public void onSuccess(FullAccount account) {
                onAccountNameLoaded(account.getEmail());
            }

            @Override
            public void onError(Exception error) {
                // On failure, subclasses get null instead of an account email.
                onAccountNameLoaded(null);
                error.printStackTrace();
            }
        }).execute();
    }

    public void loadSavedToken(){
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String token = prefs.getString("db_token", null);
        if(token != null)
            initClient(token);
    }

    public void uploadBackup(File file) {
        // Creating the dialog and calling AsyncTask.execute must happen on the UI thread, so both
        // are posted there even when called from a worker.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Uploading...");
                progressDialog.show();

                new AsyncTask<Void, Void, FileMetadata>() {
                    @Override
                    protected FileMetadata doInBackground(Void... v) {
                        authError = null;
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            // OVERWRITE replaces any existing remote /backup.xml instead of adding
                            // a renamed copy.
                            return DropboxClient.getClient().files().uploadBuilder("/backup.xml")
                                    .withMode(WriteMode.OVERWRITE)
                                    .uploadAndFinish(inputStream);
                        } catch (Exception e) {
                            authError = e;
                            return null;
                        }
                    }

                    public void onError(Exception e) {
                        progressDialog.dismiss();

                        Log.e("DbLog", "Failed to upload file.", e);
                        Toast.makeText(getActivity(),
                                "An error has occurred",
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    public void onSuccess(FileMetadata result) {
                        progressDialog.dismiss();
                        // Subclasses receive an empty string, and the real revision is only
                        // logged.
                        onBackupUploaded("");

                        Log.i("DbLog", "The uploaded file's rev is: " + result.getRev());
                    }

                    @Override
                    protected void onPostExecute(FileMetadata fileMetadata) {
                        super.onPostExecute(fileMetadata);
                        // Order matters: an exception wins, then a metadata result. A null result
                        // without an exception still goes to onError, with a null exception.
                        if (authError != null){
                            onError(authError);
                        }else if (fileMetadata != null) {
                            onSuccess(fileMetadata);
                        }else {
                            onError(null);
                        }
                    }
                }.execute();
            }
        });
    }

    public void downloadBackup(File file) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Downloading...");
                progressDialog.show();

                new AsyncTask<Void, Void, File>() {
                    @Override
                    protected File doInBackground(Void... v) {
                        authError = null;
                        // Opening the stream creates or truncates the local file before the
                        // download runs, so on failure it may be left empty or partial.
                        try (FileOutputStream outputStream = new FileOutputStream(file)) {
                            DropboxClient.getClient().files().download("/backup.xml")
                                    .download(outputStream);
                            // Returns the same File object that was passed in, now holding the
                            // downloaded content.
                            return file;
                        } catch (Exception e) {
                            authError = e;
                            return null;
                        }
                    }

                    public void onError(Exception e) {
                        progressDialog.dismiss();

                        Log.e("DbLog", "Failed to download file.", e);
                        Toast.makeText(getActivity(),
                                "An error has occurred",
                                Toast.LENGTH_SHORT)
                                .show();
                    }

                    public void onSuccess(File data) {
                        progressDialog.dismiss();
                        onBackupDownloaded(data);

                        Log.i("DbLog", "The file's rev is: " + data.getName());
                    }

                    @Override
                    protected void onPostExecute(File file) {
                        super.onPostExecute(file);
                        // Unlike upload, a null result is not checked separately: no exception
                        // means success.
                        if (authError != null){
                            onError(authError);
                        }else {
                            onSuccess(file);
                        }
                    }

                }.execute();
            }
        });

    }
}
