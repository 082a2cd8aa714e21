/*
 * Runs a background polling loop that turns each request flag in a sqlInsertModell into one MySQL
 * INSERT. Every 50 ms it checks isRequest. When the flag is set, the loop marks the model busy,
 * loads the driver class and opens a connection from the model's host, port, database and
 * credentials. It then builds the column and value lists from mappingIn and executes the
 * statement. Each step is written with a timestamp to the sqlLog window, the outcome sets the
 * model's error flag, and after a 250 ms wait request and busy are cleared in that order.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class sqlInsertThread extends Thread {

    /**
     * Checked at the top of each loop pass; while it stays false the loop keeps polling.
     */
    private boolean thread_to_be_closed = false;
    private sqlInsertModell modell;
    private sqlLog log;
    /**
     * Formats the timestamp put in front of each log line as hours, minutes, seconds and
     * milliseconds.
     */
    private DateFormat format;

    public sqlInsertThread(OCConfig ocConfig, sqlInsertModell modell, sqlLog log) {
        this.modell = modell;
        this.log = log;
        format = new SimpleDateFormat("HH:mm:ss.SSS");

        // The thread starts at the end of construction and reads the model and log from then on,
        // so both must be ready before this constructor is called.
        start();
    }

    @Override
    public void run() {
        while (!thread_to_be_closed) {
            // messloop
            if (modell.isRequest()) {
                // Busy is raised before any work, so callers can tell a running insert from a
                // pending one.
                modell.setBusy(true);
                // trigger received, send data to database
                String stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                try {
                    log.protocoll(stringTimestamp + ": Try to load database driver\n");
                    // Loading the class by name runs the driver's static initialisation, which
                    // registers it with DriverManager for the getConnection call below.
                    Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + ": Loading database driver succesful ("
                            + Class.forName("org.gjt.mm.mysql.Driver") + ")\n");
                    String url = "jdbc:mysql://" + modell.getHostname() + ":" + modell.getPort() + "/" + modell.getDbname();
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + ": Connecting database " + url + " as user " + modell.getUser() + "\n");
                    // try-with-resources closes the connection when the block ends, also after the
                    // inner SQLException catch. Failures to connect or to close go to the outer
                    // SQLException handler.
                    try (Connection conn = (Connection) DriverManager.getConnection(url,
                            modell.getUser(),
                            modell.getPassword())) {
                        // This timestamp is the one printed with the query log line below; it is
                        // taken before the lists are built.
                        stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                        String column = "";
                        String value = "";
                        // Entries 0 to 2 are skipped. Only Boolean and Double values are added, so
                        // entries with other value types or a null value are left out.
                        for (int i = 3; i < modell.getMappingIn().size(); i++) {
                            sqlMappingData tmp = modell.getMappingIn().get(i);
                            // boolean
                            if (Boolean.class.isInstance(tmp.getValue())) {
                                // A comma goes in only between entries. Example: entry 3 holding
                                // Boolean true for column a and entry 4 holding Double 1.5 for
                                // column b give column a,b and value true,1.5.
                                if (!column.isEmpty()) {
                                    // insert a ","
                                    column += ",";
                                }
                                if (!value.isEmpty()) {
                                    // insert a ","
                                    value += ",";
                                }
                                column += tmp.getColName();
                                value += tmp.getValue();
                            }
                            // double
                            if (Double.class.isInstance(tmp.getValue())) {
                                if (!column.isEmpty()) {
                                    // insert a ","
                                    column += ",";
                                }
                                if (!value.isEmpty()) {
                                    // insert a ","
                                    value += ",";
                                }
                                column += tmp.getColName();
                                value += tmp.getValue(); // SQL DB needs a point for the decimal place
                            }
                        }
                        try {
                            // build sql query
                            String query = "INSERT INTO " + modell.getTable() + " (" + column + ") VALUES (" + value + ")";
                            log.protocoll(stringTimestamp + ": Send SQL query: " + query + "\n");
                            // compile query
                            PreparedStatement st = conn.prepareStatement(query);
                            // execute update
                            int cntUpdatedSQL = st.executeUpdate();
                            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll(stringTimestamp + ": Number of modified rows " + cntUpdatedSQL + "\n");
                            // Error is cleared only here, after executeUpdate returns.
                            modell.setError(false);
                        } catch (SQLException ex) {
                            stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                            log.protocoll(stringTimestamp + ": SQL exception " + ex.getMessage() + "\n");
                            // A failed statement is logged and flagged, but the connection is
                            // still closed and the disconnect line is still logged.
                            modell.setError(true);
                        }
                    }
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + ": disconntect\n");
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + ": Unable to load database driver\n");
                    modell.setError(true);
                } catch (SQLException ex) {
                    stringTimestamp = format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(stringTimestamp + ": SQL exception " + ex.getMessage() + "\n");
                    modell.setError(true);
                }
                try {
                    // Keeps busy true for at least 250 ms after the database work.
                    sleep(250);
                } catch (InterruptedException ex) {
                    Logger.getLogger(sqlInsertThread.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Request is cleared before busy, so once busy reads false the request flag is
                // already false.
                modell.setRequest(false);
                modell.setBusy(false);                
            }
            try {
                // Idle poll interval; an interrupt is logged and the loop carries on.
                sleep(50);
            } catch (InterruptedException ex) {
                Logger.getLogger(sqlInsertThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
}
