/*
 * Runs a background worker that polls a sqlSelectModell for a request, builds a SELECT from the
 * model's input mappings, runs it over JDBC against MySQL, and writes a timestamped,
 * column-aligned dump of the result to a sqlLog. If exactly one row comes back, the typed output
 * mappings receive that row's column values and the error flag is cleared. Otherwise they receive
 * their defaults and the error flag is set. The busy flag is raised while a request is handled,
 * then request and busy are reset together. The constructor starts the thread itself.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class sqlSelectThread extends Thread {
    
    /**
     * Checked at the top of every pass in run; the polling loop keeps going while it stays false.
     */
    private boolean thread_to_be_closed = false;
    private sqlSelectModell modell;
    /**
     * Produces time-only prefixes such as 14:03:07.250, with no date part, for every log line
     * written by run.
     */
    private DateFormat format; 
    private sqlLog log;
    
    /**
     * start() is called last so that modell, log and format are assigned before run can read them;
     * callers get a thread that is already running and must not call start again, since Thread
     * rejects a second start with IllegalThreadStateException.
     */
    public sqlSelectThread(OCConfig ocConfig,sqlSelectModell modell,sqlLog log){
        this.modell=modell;
        this.log=log;
        this.format = new SimpleDateFormat("HH:mm:ss.SSS"); 
        start();
    }
    
    /**
     * Das Herzstück des Threads. 
     * Wir warten passiv auf einen Request und bearbeiten diesen dann.
     */
    public void run(){
        
        while (thread_to_be_closed==false){
            
            // Work happens only on a pass where the model reports a pending request; on other
            // passes the loop just sleeps 50 ms.
            if(modell.isRequest()){
                
                // Busy stays true from here until after the 250 ms pause at the end, whether the
                // request succeeds or an exception is caught.
                modell.setBusy(true);
                
                String strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                
                try {
                    log.protocoll(strTimestamp+": Try to load database driver\n");
                    
                    // The driver is loaded and instantiated on every request; if the class cannot
                    // be found or created, the first catch block sets the error flag and no
                    // connection is attempted.
                    Class.forName("org.gjt.mm.mysql.Driver").newInstance();
                    
                    strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(strTimestamp+": Loading database driver succesful ("+Class.forName("org.gjt.mm.mysql.Driver")+")\n");
                    
                    String url="jdbc:mysql://"+modell.getHostname()+":"+modell.getPort()+"/"+modell.getDbname();
                    
                    strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(strTimestamp+": Connecting database "+url+" as user "+modell.getUser()+"\n");
                    
                    // Try-with-resources closes the connection when this block ends; if a
                    // SQLException escapes, the connection is still closed, but the disconnect
                    // line below is skipped.
                    try ( Connection conn = (Connection) DriverManager.getConnection(url, modell.getUser(), modell.getPassword())) {
                                          
                        strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                        
                        // Collects one "(column=value)" term per input mapping from index 3 onward
                        // whose value is a Boolean or a Double, joined with AND; mappings of other
                        // types add nothing. Example: a=true and b=2.5 give "(a=true) AND
                        // (b=2.5)".
                        String whereData="";
                        sqlMappingData mappingIn;
                        for(int index=3;index<modell.getMappingIn().size();index++){
                            mappingIn=modell.getMappingIn().get(index);
                            
                            if(Boolean.class.isInstance(mappingIn.getValue())){
                                if(whereData.isEmpty()==false){
                                    whereData+=" AND ";
                                }
                                whereData+="("+mappingIn.getColName()+"="+mappingIn.getValue()+")";
                            }
                            
                            if(Double.class.isInstance(mappingIn.getValue())){
                                if(whereData.isEmpty()==false){
                                    whereData+=" AND ";
                                }
                                whereData+="("+mappingIn.getColName()+"="+mappingIn.getValue()+")";
                            }
                            
                        }

                        String query = "SELECT * FROM "+modell.getTable()+" WHERE "+whereData;
                        // The full statement text is logged before it runs, so the log shows
                        // exactly what was sent.
                        log.protocoll(strTimestamp+": Send SQL query: "+query+"\n");
                        
                        try (Statement st  = conn.createStatement()) {
                            try (ResultSet rs = st.executeQuery(query)) {
                                
                                
                                // Column widths start at the header word lengths (ROW and COL are
                                // 3, TYPE and NAME are 4), so each header always fits; they only
                                // grow from there.
                                int sizeCOL=3;
                                int sizeROW=3;
                                int sizeTYPE=4;
                                int sizeNAME=4;
                                
                                /**
                                 * Ermittle die Größe für die Ausgabe der Daten,
                                 * ermittle dabei auch wie viele Zeilen gefunden wurden
                                 */
                                int countFetchedElements=0;
                                // This first pass only measures and counts rows. It consumes the
                                // cursor, which is why the printing pass and the output pass move
                                // back with rs.first().
                                while (rs.next()) {
                                    
                                    int numColumns = rs.getMetaData().getColumnCount();
                                    for (int i=1; i<=numColumns; i++) {
                                        if(sizeCOL<String.valueOf(i).length()){
                                            sizeCOL=String.valueOf(i).length();
                                        }
                                        if(sizeTYPE<String.valueOf(rs.getMetaData().getColumnTypeName(i)).length()){
                                            sizeTYPE=String.valueOf(rs.getMetaData().getColumnTypeName(i)).length();
                                        }
                                        if(sizeNAME<String.valueOf(rs.getMetaData().getColumnName(i)).length()){
                                            sizeNAME=String.valueOf(rs.getMetaData().getColumnName(i)).length();
                                        }
                                    }
                                    
                                    countFetchedElements++;
                                };
                                // Example: 12 rows give width 2, still below 3, so ROW stays 3;
                                // 1500 rows widen it to 4.
                                if(sizeROW<String.valueOf(countFetchedElements).length()){
                                    sizeROW=String.valueOf(countFetchedElements).length();
                                }
                                // Builds left-justified specs such as "%-4s", which pad every cell
                                // to its column width so the " | " separators line up under the
                                // header.
                                String strSizeROW="%-"+sizeROW+"s";
                                String strSizeCOL="%-"+sizeCOL+"s";
                                String strSizeTYPE="%-"+sizeTYPE+"s";
                                String strSizeNAME="%-"+sizeNAME+"s";
                                
                                
                                log.protocoll(strTimestamp+": "+String.format(strSizeROW,"ROW")+" | "+String.format(strSizeCOL,"COL")+" | "+String.format(strSizeTYPE,"TYPE")+" | "+String.format(strSizeNAME,"NAME")+" | VALUE \n");
                                
                                int row=1;
                                
                                // Ohne gefundene Zeilen gibt es nichts auszugeben
                                if(countFetchedElements>0){
                                    // A do-while is used because rs.first() already stands on the
                                    // first row; a plain while(rs.next()) would skip that row.
                                    rs.first();
                                    do {
                                        
                                        int numColumns = rs.getMetaData().getColumnCount();
                                        for (int i=1; i<=numColumns; i++) {
                                            // Prints one line per row and column, with row counted
                                            // from 1. The VALUE cell is the string form of
                                            // getObject and is not padded.
                                            log.protocoll(strTimestamp+": "+String.format(strSizeROW,row)+" | "+String.format(strSizeCOL,i)+" | "+String.format(strSizeTYPE,rs.getMetaData().getColumnTypeName(i))+" | "+String.format(strSizeNAME,rs.getMetaData().getColumnName(i))+" | "+rs.getObject(i)+"\n");
                                        }
                                        row++;
                                        
                                        
                                    }while(rs.next());
                                }

                                strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                                log.protocoll(strTimestamp+": Fetched elements "+countFetchedElements+"\n");

                                // Only exactly one row counts as a result; zero rows and several
                                // rows both take the else branch.
                                if(countFetchedElements==1){
                                    sqlMappingData mappingOut;
                                    // Output mappings from index 2 onward are filled. The type of
                                    // a mapping's current value decides whether its column, looked
                                    // up by column name, is read with getDouble or getBoolean;
                                    // mappings holding other types are left unchanged.
                                    for(int index=2;index<modell.getMappingOut().size();index++){
                                        mappingOut=modell.getMappingOut().get(index);
                                        if(Double.class.isInstance(mappingOut.getValue())){
                                            rs.first();
                                            // With exactly one row this body runs once, and then
                                            // rs.next() returns false.
                                            do{
                                                mappingOut.setValue(rs.getDouble(mappingOut.getColName()));
                                            }while(rs.next());
                                            strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                                            log.protocoll(strTimestamp+": "+"type: "+"double"+" name: "+mappingOut.getColName()+" data: "+mappingOut.getValue()+"\n");
                                        }
                                        if(Boolean.class.isInstance(mappingOut.getValue())){
                                            rs.first();
                                            do{
                                                mappingOut.setValue(rs.getBoolean(mappingOut.getColName()));
                                            }while(rs.next());
                                            strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                                            log.protocoll(strTimestamp+": "+"type: "+"boolean"+" name: "+mappingOut.getColName()+" data: "+mappingOut.getValue()+"\n");
                                        }
                                    }
                                    
                                    // This is the only place where a completed query clears the
                                    // error flag.
                                    modell.setError(false);
                                }else{
                                    
                                    // This branch is reached for zero rows as well as for several.
                                    log.protocoll(strTimestamp+": "+"Found more as one data row, output default values with error flag "+" \n");
                                    
                                    sqlMappingData mappingOut;
                                    for(int index=2;index<modell.getMappingOut().size();index++){
                                        mappingOut=modell.getMappingOut().get(index);
                                        if(Double.class.isInstance(mappingOut.getValue())){
                                            // Resetting each typed mapping to its default keeps
                                            // values from an earlier request from staying in the
                                            // outputs.
                                            mappingOut.setValue(mappingOut.getDefaultValue());
                                            strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                                            log.protocoll(strTimestamp+": "+"type: "+"double"+" name: "+mappingOut.getColName()+" data: "+mappingOut.getValue()+" DEFAULT\n");
                                        }
                                        if(Boolean.class.isInstance(mappingOut.getValue())){
                                            mappingOut.setValue(mappingOut.getDefaultValue());
                                            strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                                            log.protocoll(strTimestamp+": "+"type: "+"boolean"+" name: "+mappingOut.getColName()+" data: "+mappingOut.getValue()+" DEFAULT\n");
                                        }
                                    }
                                    modell.setError(true);
                                }
                            }
                        }
                    }
                    // Reached only when everything above succeeded; after a caught exception, no
                    // disconnect line is written.
                    strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(strTimestamp+": disconntect\n");
                    
                } catch (ClassNotFoundException | IllegalAccessException | InstantiationException ex) {
                    
                    strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(strTimestamp+": Unable to load database driver\n");
                    
                    // The output mappings keep whatever values they held before, because the query
                    // never ran.
                    modell.setError(true);
                } catch (SQLException ex) {
                    
                    strTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
                    log.protocoll(strTimestamp+": SQL exception "+ex.getMessage()+"\n");
                    
                    // A SQL failure can happen during connect, query or reading, so the outputs
                    // may already be partly updated when the flag is set.
                    modell.setError(true);
                }
                
                // The 250 ms pause follows every request, whether it succeeded or failed, before
                // the flags are released.
                try {
                    sleep(250);
                } catch (InterruptedException ex) {
                    // An interrupt is only logged; the loop carries on and the thread does not
                    // end.
                    Logger.getLogger(sqlSelectThread.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                // Request is cleared only after the work is done, so the next isRequest check
                // cannot pick up the same request twice; busy goes false last.
                modell.setRequest(false);
                modell.setBusy(false);
                
            }
            
            try {
                // The 50 ms poll interval limits how soon a new request is noticed and keeps the
                // idle loop from spinning.
                sleep(50);
            } catch (InterruptedException ex) {
                // As above, an interrupt is logged and polling continues.
                Logger.getLogger(sqlSelectThread.class.getName()).log(Level.SEVERE, null, ex);
            }
            
        }

    }
    
    
}
