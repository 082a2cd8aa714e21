/*
 * Runs a background thread that deletes rows from a MySQL table whenever the shared modell reports
 * a pending request. The constructor starts the thread at once, and run polls the modell's request
 * flag. For each request the thread loads the driver and connects using the modell's host, port,
 * database and credentials. It builds a WHERE clause from the Boolean and Double values of the
 * modell's input mappings and executes a DELETE, recording the outcome in the modell's error flag.
 * Once the driver has loaded, it waits 250 ms and clears request and busy. Each step is logged
 * with a timestamp through sqlLog.
 */
package sqldatabase;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import observer.OCConfig;

public class sqlDeleteThread extends Thread {

	private			boolean										thread_to_be_closed=false;
	private			sqlDeleteModell								modell;
	/**
	 * Gives every log line an HH:mm:ss.SSS prefix, for example "14:03:27.481: Send SQL query:
	 * ...".
	 */
	private			DateFormat									format;
	private			sqlLog										log;

	public sqlDeleteThread(OCConfig ocConfig,sqlDeleteModell modell,sqlLog log) {
		this.modell=modell;
		this.log=log;
		
		format = new SimpleDateFormat("HH:mm:ss.SSS");
		
		// The thread starts inside the constructor, so modell and log are assigned first; run
		// reads them straight away.
		start();
	}
	
	@Override
	public void run() {
		sqlMappingData						mappingData;
		String								stringTimestamp;
		String								query;
		String								whereData;
		
		// The loop polls for a request every 50 ms. Nothing shown sets the close flag, so the loop
		// never ends on its own.
		while (!thread_to_be_closed) {

			if (	(modell.isRequest())) {

				// Busy stays true from here until both flags are cleared after the 250 ms pause.
				modell.setBusy(true);

				// try to load sql driver
				stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
				try {

					log.protocoll(stringTimestamp+": Try to load database driver\n");
					
					// Loading the driver class lets DriverManager resolve the jdbc:mysql URL built
					// below.
					Class.forName("org.gjt.mm.mysql.Driver").newInstance();
					
					stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
					log.protocoll(stringTimestamp+": Loading database driver succesful ("+Class.forName("org.gjt.mm.mysql.Driver")+")\n");
					
					String	url = "jdbc:mysql://"+modell.getHostname()+":"+modell.getPort()+"/"+modell.getDbname();

					stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
					log.protocoll(stringTimestamp+": Connecting database "+url+" as user "+modell.getUser()+"\n");

					// Try-with-resources closes the connection after the delete and also when an
					// SQLException is thrown.
					try (Connection conn1 = (Connection) DriverManager.getConnection(url,modell.getUser(),modell.getPassword())) {
						stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));

						// mappings from index 3 on form the WHERE condition
						whereData="";
						for (int loop=3;loop<modell.getMappingIn().size();loop++) {
							mappingData=modell.getMappingIn().get(loop);
							
							// Only Boolean and Double values become conditions; values of any
							// other type are skipped. With valve=true and temp=21.5 the clause is
							// "(valve=true) AND (temp=21.5)", and the first condition gets no
							// leading AND.
							if (Boolean.class.isInstance(mappingData.getValue())) {
								if (!whereData.isEmpty()) {
									whereData=whereData+" AND ";
								} 
								whereData=whereData+ "("+mappingData.getColName()+"="+mappingData.getValue()+")";
							}
							
							if (Double.class.isInstance(mappingData.getValue())) {
								if (!whereData.isEmpty()) {
									whereData=whereData+" AND ";									
								}
								whereData=whereData+ "("+mappingData.getColName()+"="+mappingData.getValue()+")";
							}
						}
						
						// If no mapping from index 3 on holds a Boolean or Double, whereData stays
						// empty and the text ends right after WHERE.
						query="DELETE FROM "+modell.getTable()+" WHERE "+whereData;

						log.protocoll(stringTimestamp+": Send SQL query: ".concat(query)+"\n");
						
						Statement st = conn1.createStatement();
						st.executeUpdate(query);

						stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
						log.protocoll(stringTimestamp+": disconntect\n");
						// The error flag is cleared only after executeUpdate returns without
						// throwing.
						modell.setError(false);

					} catch (SQLException ex) {
						stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
						log.protocoll(stringTimestamp+": SQL exception "+ ex.getMessage()+"\n");
						modell.setError(true);
					}
					
					try {
						// Request and busy therefore stay set for at least 250 ms after the
						// statement has run or failed.
						Thread.sleep(250);
					} catch (InterruptedException ex) {
						stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
						log.protocoll(stringTimestamp+": SQL exception "+ ex.getMessage()+"\n");
						modell.setError(true);
					}
					
					modell.setRequest(false);					
					modell.setBusy(false);					
					
				} catch (ClassNotFoundException | InstantiationException | IllegalAccessException ex) {
					stringTimestamp=format.format(new Timestamp(System.currentTimeMillis()));
					log.protocoll(stringTimestamp+": SQL exception "+ ex.getMessage()+"\n");
					modell.setError(true);
				}

			}

			try {
				Thread.sleep(50);
			} catch (InterruptedException ex) {
				Logger.getLogger(sqlDeleteThread.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
}
	
}
