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

/**
 * sqlUpdateThread regelt das Schreiben von Daten in eine SQL-Datenbank.
 * Es übernimmt die Konfiguration aus dem Übergebenen Modell. Mit einem Flag
 * request kann ein Schreiben angefordert werden. Der Thread setzt nach Beendigung
 * diese Flag wieder zurück. Das Flag busy wird mit gesetzt, so lange der Request
 * durchgeführt wird.
 */

public class sqlUpdateThread extends Thread {
    /**
     * The loop in run() checks this flag once per pass, but nothing in this class sets it to true,
     * so the thread polls until the process ends.
     */
    private boolean thread_to_be_closed = false; // bleibe in Endlosschleife bis dieser Wert true ist
    private sqlUpdateModell modell; // Modell mit den Konfigurationsdaten für die Datenbank
    private DateFormat format;	// Für zeitstempel im Protokoll
    private sqlLog log;         // Protokoll der Kommunikation mit der Datenbank
    
    /**
     * Konstruktor zum Starten des Thread
     * 
     * @param ocConfig Glogale Konfigurationsparameter wie die aktuelle Sprache
     * @param modell Enthält die aktuellen Konfigurationsparameter und die Daten 
     * 				 die in die Datenbank geschrieben werden sollen
     * @param log Verweis auf Protokollmodell, in welches alle Meldungen beim Zugriff auf die
     * 			  Datenbank gespeichert werden.
     */        
    public sqlUpdateThread(OCConfig ocConfig, sqlUpdateModell modell, sqlLog log) {
    	this.modell = modell; // Datenbankkonfiguration und Kommunkationsdaten
    	this.log = log;       // Logdatei
    	// Zeitstempel Formatieren
    	format = new SimpleDateFormat("HH:mm:ss.SSS");

        // Thread starten
        start(); // Starte den Kommunikationsthread
    }
    
    /**
     * Thread in dem ständig abgefragt wird ob ein schreiben in die Datenbank durchgeführt werden soll.
     */
    @Override
    public void run() {        
        while (!thread_to_be_closed) { // bis true gesetzt wird
        	if( modell.isRequest() ) { // Schreiben im Modell angefordert
                // Busy is raised before any logging or connecting and is lowered only after the
                // 250 ms pause, so a caller that waits on busy also waits for that pause.
                modell.setBusy(true); // thread ist beschäftigt
        		String timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel                
                try {
                    log.protocoll(timestamp+": Try to load database driver\n");
                    // newInstance() creates a driver instance so that it registers with
                    // DriverManager; if the class is missing, the ClassNotFoundException below
                    // logs the error and skips the whole update.
                    Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                    // Meldung in Protokolldatei
                    timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel
                    log.protocoll(timestamp+": Loading database driver succesful ("+
                                               Class.forName("org.gjt.mm.mysql.Driver")+")\n");
                    // Verbindung zur Datenbank aufbauen
                    String url = "jdbc:mysql://" + modell.getHostname() + ":" + modell.getPort() + "/" + modell.getDbname();
                    timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel
                    log.protocoll(timestamp+": Connecting database "+url+" as user "+modell.getUser()+"\n");
                    
                    // Datenbank öffnen
                    try (Connection conn = (Connection)DriverManager.getConnection(url, modell.getUser(), modell.getPassword() )) {
                        // Datenbank ist verbunden
                        timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel    

                        // SQL String bilden
                        String whereWert = "";
                        // Both clauses are built from scratch on every request, so values from the
                        // previous run never carry over.
                        String setWert = "";
                        // Drei Basiselemente sind fix und beinhalten nur die Mapping Daten
                        // durchsuche die Liste aller Empfangenen Daten und schau ob diese für das 
                        // Update Statement benötigt werden.
                        for(int i = 3; i < modell.getMappingIn().size(); i++) {
                            // Entries 0 to 2 of the mapping list are fixed mapping entries and are
                            // always skipped; with three or fewer entries both clauses stay empty.
                            sqlMappingData map;
                            map = modell.getMappingIn().get(i);
                            // Where Statement
                            if(map.getSQLImportance().compareTo("Where-Statement")==0) {
                                // Only Boolean and Double values go into the WHERE clause, and
                                // each one becomes "(col=value)" joined by AND, for example
                                // "(a=1.0) AND (b=true)". Values of any other type are dropped
                                // without a message.
                                if( Boolean.class.isInstance(map.getValue()) ) {
                                    if(!whereWert.isEmpty())
                                        whereWert += " AND ";
                                    whereWert = whereWert +"("+ map.getColName() + "=" + map.getValue() + ")";
                                }
                                if( Double.class.isInstance(map.getValue()) ) {
                                    if(!whereWert.isEmpty())
                                        whereWert += " AND ";
                                    whereWert = whereWert +"("+ map.getColName() + "=" + map.getValue() + ")";
                                }
                            }
                            // Wert für Set-Statement
                            if(map.getSQLImportance().compareTo("Set-Statement")==0) {
                                // The SET clause uses the same type filter, separated by commas,
                                // for example "x=2.5, y=false". The values are written into the
                                // SQL text as literals, not bound as parameters.
                                if( Boolean.class.isInstance(map.getValue()) ) {
                                    if(!setWert.isEmpty())
                                        setWert += ", ";
                                    setWert += map.getColName() + "=" + map.getValue();
                                }
                                if( Double.class.isInstance(map.getValue()) ) {
                                    if(!setWert.isEmpty())
                                        setWert += ", ";
                                    setWert += map.getColName() + "=" + map.getValue();
                                }
                            }
                        }

                        // SQL Statement senden
                        try {
                            // Erstelle SQL Statement

                            String sql_statement = "UPDATE " + modell.getTable() + " SET " +
                                                    setWert + 
                                                    " WHERE " + whereWert;
                            
                            // Protokolliere Versenden
                            log.protocoll(timestamp+": Send SQL query: "+sql_statement+"\n");
                            
                            // Statement vorbereiten
                            PreparedStatement st = conn.prepareStatement(sql_statement);
                            
                            // Sende Befehl an Datenbank
                            int cntUpdatedSQL = st.executeUpdate();
                            timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel    
                            log.protocoll(timestamp+": Number of modified rows "+String.valueOf( cntUpdatedSQL )+"\n");
                            // The error flag reflects only the last request. It is cleared only
                            // after the UPDATE succeeds, even when zero rows were changed.
                            modell.setError(false);
                        } catch(SQLException ex) {
                            timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel
                            log.protocoll(timestamp+": SQL exception "+ex.getMessage()+"\n");
                            // A failed UPDATE still closes the connection and writes the
                            // disconnect line, because this catch sits inside the
                            // try-with-resources block.
                            modell.setError(true);
                        }
                    }
                    // Meldung in Protokolldatei                    
                    timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel            
                    // This line is reached only on the success path of the connection; when
                    // connecting fails, control goes straight to the outer catch and no disconnect
                    // is logged.
                    log.protocoll(timestamp+": disconntect\n");
                // Kommunikationsfehler                
                } catch(ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
                    // Datenbanktreiber konnte nicht geladen werden
                    timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel                    
                    log.protocoll(timestamp+": Unable to load database driver\n");
                    // The driver failure is reported the same way as an SQL failure, through the
                    // error flag, so callers cannot tell the two apart without reading the log.
                    modell.setError(true);
                } catch(SQLException ex) {
                    // Verbindungstörung mit SQL Server
                    timestamp = format.format(new Timestamp(System.currentTimeMillis())); // Zeitstempel                                        
                    log.protocoll(timestamp+": SQL exception "+ex.getMessage()+"\n");
                    modell.setError(true);
                }
                // The request flag is cleared after both success and failure, so a failed write is
                // not retried automatically.
                try {
                    // Und nach dem Schreiben etwas Pause
                    Thread.sleep( 250 );
                } catch (InterruptedException ex) {
                    Logger.getLogger(sqlUpdateThread.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Wenn Request erledigt ist dann auf false setzen
                modell.setRequest(false); // nur einmal ausführen
                modell.setBusy(false); // thread ist mit seiner Arbeit fertig
        	}
        	// Nach jedem Schleifendurchlauf etwas Pause
        	try {
            	// This sleep sets the polling interval of 50 ms while no request is pending.
            	Thread.sleep( 50 );
            } catch (InterruptedException ex) {
                Logger.getLogger(sqlUpdateThread.class.getName()).log(Level.SEVERE, null, ex);
            }        	
        } 
    }    
}
