/*
 * Exports six database tables to an XML backup file and imports such a file back, either on local
 * storage or through a remote mode flagged by dropboxMode whose transfer calls belong to the base
 * class. Buttons start exportTask or importTask on a new thread. Export builds the document in
 * xmlBuffer and saves it with writeBackupFile; import runs importFile, onBackupDownloaded and
 * applyImport. Workers set the shared progress field and send an empty message, and each task's
 * handler reads progress on the UI thread: zero or a negative value is a status code, anything
 * else is a step count.
 */
package app.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.AppUtils;
import app.base.PermissionHelper;
import app.db.CarDao;
import app.db.DatabaseAccess;
import app.entity.Car;
import app.util.XmlEscaper;

import com.replacement.free.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import util.IoUtils;

public class BackupFragment extends app.base.BackupFragment implements View.OnClickListener {

    /**
     * Mirrors the last value passed to onLinkChanged and is handed back to setLinked when the
     * login button is clicked.
     */
    public boolean loggedIn = false;
    /**
     * Picks the file name and whether an upload or download follows; every export or import path
     * sets it before its thread starts.
     */
    public boolean dropboxMode = false;
    /**
     * Workers write this and the handlers read it when a message is processed, so a handler acts
     * on the value current at that moment, not the one at send time.
     */
    int progress;
    Boolean confirmed;
    DatabaseAccess db;
    TextView logView;
    TextView fileLogView;
    TextView dropboxStatusView;
    FileOutputStream outStream;
    FileInputStream inStream;
    /**
     * One INSERT statement per row element of the last parsed file; the import handler uses its
     * size as the progress bar maximum.
     */
    ArrayList<String> sqlStatements = new ArrayList<>();
    /**
     * Replaced by an empty builder on every accepted click; export appends the whole document
     * here, import appends the raw file text before parsing.
     */
    StringBuilder xmlBuffer;
    Long backupId;
    ProgressBar progressBar;
    Button loginButton;
    Button dbExportButton;
    Button dbImportButton;
    /**
     * Set when a task starts and cleared by the handlers on final statuses; while true, onClick
     * ignores every button.
     */
    Boolean busy = false;
    /**
     * Exported in this order and all emptied before an import; each name also becomes a tb_
     * wrapper element in the XML.
     */
    String[] tableNames = {"cars_list", "distance_list", "details_list",
            "tracking_list", "categories", "costs"};
    Integer tableCount = tableNames.length;
    String storageState;
    /**
     * The running task's handler, kept so onBackupDownloaded and onBackupUploaded can report
     * without a handler argument.
     */
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.page_imp_exp, container, false);
        db = new DatabaseAccess(getActivity());
        if (layout != null) {
            ((Button) layout.findViewById(R.id.b_imp)).setOnClickListener(this);
            ((Button) layout.findViewById(R.id.b_exp)).setOnClickListener(this);
            dbExportButton = (Button) layout.findViewById(R.id.db_exp);
            // The remote buttons start disabled; onAccountNameLoaded enables them once an account
            // name is known.
            dbExportButton.setEnabled(false);
            dbExportButton.setOnClickListener(this);
            dbImportButton = (Button) layout.findViewById(R.id.db_imp);
            dbImportButton.setEnabled(false);
            dbImportButton.setOnClickListener(this);
            loginButton = (Button) layout.findViewById(R.id.login);
            loginButton.setOnClickListener(this);
            dropboxStatusView = (TextView) layout.findViewById(R.id.txt_dropbox);
            logView = (TextView) layout.findViewById(R.id.log);
            fileLogView = (TextView) layout.findViewById(R.id.file_log);
            progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
            loadSavedToken();
        }
        return layout;
    }


    @Override
    public void onClick(View view) {
        if (!busy) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            confirmed = false;
            // Per-run state is reset before any branch, so a new run never appends to the previous
            // run's XML or starts from its progress.
            xmlBuffer = new StringBuilder();
            progress = 0;
            logView.setText("");
            Thread thread;
            switch (view.getId()) {
                // Import replaces all table contents, so both import buttons start their thread
                // only from the dialog's positive button, while the export buttons start at once.
                case R.id.b_imp:
                    dialog.setTitle(getString(R.string.msg_confirm))
                            .setMessage(R.string.imp_request)
                            .setNegativeButton(R.string.btn_no, null)
                            .setPositiveButton(R.string.btn_yes, (d, i) -> onImportConfirmed(d, i))
                            .create().show();
                    return;
                case R.id.b_exp:
                    dropboxMode = false;
                    thread = new Thread(exportTask);
                    break;
                case R.id.db_imp:
                    dialog.setTitle(getString(R.string.msg_confirm))
                            .setMessage(R.string.imp_request)
                            .setNegativeButton(R.string.btn_no, null)
                            .setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dropboxMode = true;
                                    Thread importThread = new Thread(importTask);
                                    importThread.start();
                                }
                            })
                            .create().show();
                    return;
                case R.id.db_exp:
                    dropboxMode = true;
                    thread = new Thread(exportTask);
                    break;
                case R.id.login:
                    setLinked(loggedIn);
                    return;
                default:
                    return;
            }
            thread.start();
        }
    }

    @Override
    public void onLinkChanged(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
        // The login button stays disabled while the account loads; onAccountNameLoaded re-enables
        // it and, when a name comes back, turns on the remote buttons.
        if (loggedIn) {
            loginButton.setText(getString(R.string.dropbox_try));
            loginButton.setEnabled(false);
            loadAccount();
        } else {
            loginButton.setText(getString(R.string.dropbox_auth));
            dropboxStatusView.setText(getString(R.string.dropbox_status));
            dbImportButton.setEnabled(false);
            dbExportButton.setEnabled(false);
        }
    }

    private void onImportConfirmed(DialogInterface dlg, int i) {
        // Local import reads backup.xml from the backup folder with no download step.
        dropboxMode = false;
        Thread importThread = new Thread(importTask);
        importThread.start();
    }

    @Override
    public void onAccountNameLoaded(String accountName) {
        // Skips the update when getActivity() is null or isAdded() is false.
        if (getActivity() == null || !isAdded()) return;
        // A null name offers authorisation again and does not enable the remote buttons.
        if (accountName == null) {
            dropboxStatusView.setText(getString(R.string.dropbox_email));
            loginButton.setText(getString(R.string.dropbox_auth));
        } else {
            dropboxStatusView.setText(getString(R.string.dropbox_as, accountName));
            loginButton.setText(getString(R.string.dropbox_exit));
            dbImportButton.setEnabled(true);
            dbExportButton.setEnabled(true);
        }
        loginButton.setEnabled(true);
    }

    private Runnable importTask = new Runnable() {
        // created with the fragment so that it posts to the UI thread
        Handler importHandler = new Handler() {
            public void handleMessage(Message msg) {
                // The maximum is the statement count, so row n of N fills n/N of the bar.
                progressBar.setMax(sqlStatements.size());
                progressBar.setProgress(progress);
                // Cleared first; only -6 and the row-progress default set it again, so every other
                // status ends the import and unlocks the buttons.
                busy = false;
                String message;
                switch (progress) {
                    case 0:
                        message = getString(R.string.exp_perm);
                        break;
                    case -1:
                        logView.setText(getString(R.string.imp_success));
                        // After a successful import the first car of the new data becomes the
                        // cached car; with no cars the cache is left as it was.
                        List<Car> cars = new CarDao(getActivity()).getAllCars();
                        if (cars.size() > 0) {
                            AppUtils.logDebug("Автовыбор машины: " + cars.get(0).toString());
                            AppUtils.setCache(cars.get(0));
                        }
                        return;
                    case -2:
                        message = getString(R.string.imp_failed);
                        break;
                    case -3:
                        message = getString(R.string.imp_file_nfound);
                        break;
                    case -4:
                        message = getString(R.string.both_sd_error, storageState);
                        break;
                    case -5:
                        message = getString(R.string.imp_bad_xml);
                        break;
                    case -6:
                        busy = true;
                        message = getString(R.string.imp_download);
                        break;
                    default:
                        // Any value not listed, including each positive row number from
                        // applyImport, means rows are still being inserted, e.g. progress 40 with
                        // 120 statements shows 40 against 120.
                        busy = true;
                        logView.setText(getString(R.string.import_low, progress, progressBar.getMax()));
                        return;
                }
                logView.setText(message);
            }
        };

        @Override
        public void run() {
            // Set on the worker thread before any status can arrive.
            busy = true;
            // startImport leads to importFile, which finds the backup file and reads it.
            startImport(importHandler);
        }
    };


    private Runnable exportTask = new Runnable() {
        // created with the fragment so that it posts to the UI thread
        Handler exportHandler = new Handler() {
            public void handleMessage(Message msg) {
                progressBar.setProgress(progress);
                // Cleared first; only -5 and the per-table default set it again.
                busy = false;
                switch (progress) {
                    case 0:
                        logView.setText(getString(R.string.exp_perm));
                        return;
                    // -5 means the file is written and the upload is running, so the bar is shown
                    // full and busy stays set.
                    case -5:
                        busy = true;
                        progressBar.setProgress(progressBar.getMax());
                        logView.setText(getString(R.string.exp_upload));
                        return;
                    case -4:
                        logView.setText(getString(R.string.both_sd_error, storageState));
                        return;
                    case -3:
                        logView.setText(getString(R.string.exp_dir_error));
                        return;
                    case -2:
                        logView.setText(getString(R.string.exp_failed));
                        return;
                    case -1:
                        logView.setText(getString(R.string.exp_success));

                        // Holds the location passed to onBackupUploaded; it is shown for 5000 ms
                        // and then cleared, and an empty or null value shows nothing.
                        Object fileTitle = msg.obj;
                        if (fileTitle != null && !fileTitle.equals("")) {
                            fileLogView.setText(getString(R.string.save_path, msg.obj));
                            final Handler clearHandler = new Handler();
                            clearHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fileLogView.setText("");
                                }
                            }, 5000);
                        }
                        return;
                    default:
                        // Values 1 to 6 count the tables appended so far against tableCount.
                        busy = true;
                        logView.setText(getString(R.string.export_low, progress, tableCount));
                        Log.d("1111", "" + progress);
                        return;
                }
            }
        };

        @Override
        public void run() {
            busy = true;
            // The maximum is tableCount, so each appended table advances the bar by one step.
            progressBar.setMax(tableCount);
            buildXmlBackup(exportHandler);
        }
    };


    /**
     * Builds the document in memory: declaration, a backup root with the cached car's id and
     * db_ver 1, then one tb_ element per table in tableNames order, then writeBackupFile. progress
     * rises by one per table and a message follows each table, so the handler shows how many are
     * done.
     */
    private void buildXmlBackup(Handler handler) {
        String header = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
        // Needs a cached car; import reads the root's attributes by position, so car_id has to
        // stay the first attribute.
        xmlBuffer.append(header + "<backup car_id=\"" + AppUtils.cache.getId() + "\" db_ver=\"1\">");

        for (int i = 0; i < tableNames.length; i++) {
            progress++;
            appendTable(tableNames[i]);
            try {
                handler.sendMessage(handler.obtainMessage());
            } catch (Exception e) {
            }
        }
        xmlBuffer.append("</backup>");

        writeBackupFile(handler);
    }

    private void startImport(Handler handler) {
        importFile(handler);
    }


    /**
     * Resolves the backup path: the app's Documents dir on API 30 and above, the public Downloads
     * dir below it, each with a Car Service subfolder, named backup-db.xml in remote mode or
     * backup.xml otherwise. It returns null only when external storage is not mounted, after
     * saving the state in storageState and sending -4.
     */
    private File getBackupFile(Handler handler) {
        File backupLocation;
        int sdk = Build.VERSION.SDK_INT;

        // On API 23 to 29 a missing storage permission reports status 0, but the lookup goes on;
        // importFile and writeBackupFile check the permission again before touching the file.
        if (sdk >= Build.VERSION_CODES.M && sdk <= Build.VERSION_CODES.Q
                ? !PermissionHelper.checkStoragePermission(getActivity()) : false) {
            sendStatus(handler, 0);
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageState = Environment.getExternalStorageState();
            sendStatus(handler, -4);
            return null;
        }


        String txtDownloadFolderPath;
        if (sdk >= Build.VERSION_CODES.R)
            txtDownloadFolderPath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString();
        else
            txtDownloadFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

        File dir = new File(txtDownloadFolderPath, "Car Service");
        if (!dir.exists()) {
            // A failed mkdirs sends -3 yet the File is still returned; the import handler shows -3
            // as file not found, the export handler as a directory error.
            if (!dir.mkdirs()) sendStatus(handler, -3);
        }
        String filename = dropboxMode ? "backup-db.xml" : "backup.xml";
        backupLocation = new File(dir, filename);
        return backupLocation;
    }

    /**
     * Writes one table as a tb_ wrapper holding one self-closing element per row, named after the
     * table, with each column as an attribute. A double quote in a value becomes the marker [']
     * before XmlEscaper.encode, e.g. a"b becomes a[']b; onBackupDownloaded turns it back.
     */
    private void appendTable(String tableName) {
        Cursor c;
        String stringValue;

        xmlBuffer.append("<tb_" + tableName + ">");
        c = db.query("SELECT * FROM " + tableName);
        // A null cursor still leaves the empty wrapper pair, so the table appears in the file with
        // no rows.
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    xmlBuffer.append("<" + tableName);
                    for (int j = 0; j < c.getColumnCount(); j++) {
                        stringValue = c.getString(j);
                        // SQL NULL is written as an empty attribute
                        String val = stringValue == null ? "" : XmlEscaper.encode(stringValue.replace("\"", "[']"));

                        xmlBuffer.append(" " + c.getColumnName(j) + "=\"" + val + "\"");
                    }
                    xmlBuffer.append("/>");
                } while (c.moveToNext());
            }
            c.close();
        }
        xmlBuffer.append("</tb_" + tableName + ">");
    }

    public void sendStatus(Handler handler, int status) {
        sendStatusMessage(handler, status, "");
    }

    /**
     * Sets progress before sending because the handlers pick their case from progress, not the
     * message; send errors are swallowed so reporting never stops the worker.
     */
    public void sendStatusMessage(Handler handler, int status, String sendMessage) {
        progress = status;
        try {
            Message msg = handler.obtainMessage();
            msg.obj = sendMessage;
            handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the import thread. With the permission missing it stops after getBackupFile's
     * statuses. Remote mode reports -6 and hands the path to downloadBackup; local mode parses the
     * file at once through onBackupDownloaded.
     */
    void importFile(Handler handler) {
        File backupLocation = getBackupFile(handler);
        if (backupLocation == null) return;
        if (PermissionHelper.checkStoragePermission(getActivity())) {
            this.handler = handler;
            if (dropboxMode) {
                // Any earlier local copy is removed before downloadBackup is called with the same
                // path.
                if (backupLocation.exists()) backupLocation.delete();
                sendStatus(handler, -6);
                downloadBackup(backupLocation);
            } else {
                onBackupDownloaded(backupLocation);
            }
        }
    }

    /**
     * Overwrites the resolved file with xmlBuffer; getBytes uses the platform default charset,
     * which on Android is UTF-8, matching the declaration. Local mode reports -1 with the path via
     * onBackupUploaded, remote mode sends -5 and then uploadBackup; any exception closes the
     * stream and sends -2.
     */
    void writeBackupFile(Handler handler) {
        File backupLocation = getBackupFile(handler);
        if (backupLocation == null) return;
        if (PermissionHelper.checkStoragePermission(getActivity())) {
            this.handler = handler;
            try {
                outStream = new FileOutputStream(backupLocation);
                outStream.write(xmlBuffer.toString().getBytes());
                outStream.flush();
                outStream.close();
                if (dropboxMode) {
                    sendStatus(handler, -5);
                    uploadBackup(backupLocation);
                } else {
                    onBackupUploaded(backupLocation.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                IoUtils.closeQuietly(outStream);
                sendStatus(handler, -2);
            }
        }
    }

    /**
     * Reads the whole file as UTF-8 into xmlBuffer, turns each row element into an INSERT, then
     * calls applyImport. A missing file or read error sends -3; a parse error, or any exception
     * thrown out of applyImport such as a failed INSERT, sends -5.
     */
    @Override
    public void onBackupDownloaded(File backupFile) {
        BufferedReader rd;
        int c;

        if (backupFile.exists()) {
            try {
                inStream = new FileInputStream(backupFile);
                rd = new BufferedReader(new InputStreamReader(inStream, "utf-8"), 1024);
                while ((c = rd.read()) != -1) xmlBuffer.append((char) c);
                inStream.close();
                // Stops before parsing if busy was cleared while reading, which a handler does
                // when it processes a final status.
                if (!busy) return;
            } catch (Exception e) {
                e.printStackTrace();
                IoUtils.closeQuietly(inStream);
                sendStatus(handler, -3);
                return;
            }

            try {
                XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                parserFactory.setNamespaceAware(false);

                XmlPullParser pullParser = parserFactory.newPullParser();
                pullParser.setInput(new StringReader(xmlBuffer.toString()));
                int eventType = pullParser.getEventType();
                // Cleared before parsing so the list holds only this file's rows.
                sqlStatements.clear();

                String Tag = "";
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String tableName = pullParser.getName();

                        if (tableName.equals("backup")) {
                            // Attribute 0 is car_id as written by buildXmlBackup; a non-numeric
                            // value throws and reports -5.
                            backupId = Long.parseLong(pullParser.getAttributeValue(0));
                        } else if (tableName.contains("tb_")) {
                            // The wrapper sets the current table; the row elements that follow
                            // belong to it.
                            Tag = tableName.replace("tb_", "");
                        } else if (tableName.contains(Tag) && !Tag.equals("")) {
                            String stringNames = "";
                            String stringValues = "";

                            // Getting every attribute
                            for (int i = 0; i < pullParser.getAttributeCount(); i++) {
                                if (i > 0) {
                                    stringNames = stringNames + ",";
                                    stringValues = stringValues + ",";
                                }
                                stringNames = stringNames + quoteIdentifier(pullParser.getAttributeName(i));
                                // Reverses the export encoding: the parser has decoded the
                                // entities, and the marker goes back to a double quote. Values are
                                // written as double-quoted literals with inner quotes doubled.
                                String value = pullParser.getAttributeValue(i).replace("[']", "\"");
                                stringValues = stringValues + "\"" + value.replace("\"", "\"\"") + "\"";
                            }

                            // Making the SQL query itself
                            String sqlQuery = "INSERT INTO " + quoteIdentifier(Tag) + "(" + stringNames + ") VALUES (" + stringValues + ")";

                            sqlStatements.add(sqlQuery);
                        }
                    }
                    eventType = pullParser.next();
                }
                applyImport(handler);
            } catch (Exception e) {
                e.printStackTrace();
                sendStatus(handler, -5);
                return;
            }
        } else sendStatus(handler, -3);
    }

    /**
     * Wraps a name in double quotes and doubles any inner quote, e.g. cars_list gives "cars_list"
     * and a"b gives "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Reports -1 with the location as msg.obj through the stored handler, since callers pass no
     * handler.
     */
    @Override
    public void onBackupUploaded(String fileLocation) {
        sendStatusMessage(handler, -1, fileLocation);
    }

    private void applyImport(Handler handler) {
        int status;

        // An empty statement list reports -2 and leaves the tables untouched. Otherwise all six
        // tables are emptied before any row is inserted, in one transaction: a failed row throws
        // and rolls the tables back.
        if (sqlStatements.size() > 0) {
            DatabaseAccess.database.beginTransaction();
            try {
                for (int i = 0; i < tableNames.length; i++) {
                    db.execute("DELETE FROM " + tableNames[i]);
                }

                for (int i = 0; i < sqlStatements.size(); i++) {
                    // The row number, from 1, is sent as progress; the import handler shows it
                    // against the statement count.
                    progress = i + 1;
                    try {
                        handler.sendMessage(handler.obtainMessage());
                    } catch (Exception e) {
                    }
                    db.execute(sqlStatements.get(i));
                }
                DatabaseAccess.database.setTransactionSuccessful();
            } finally {
                DatabaseAccess.database.endTransaction();
            }
            // Reached only after the commit; an exception from execute leaves through the finally
            // after the rollback and skips this status.
            status = -1;
        } else status = -2;
        sendStatus(handler, status);
    }
}
