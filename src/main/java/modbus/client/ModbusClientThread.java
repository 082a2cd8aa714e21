/*
 * Runs the polling thread behind a Modbus TCP client block, exchanging pin states between the
 * block's output and input trees and a remote slave. While the online flag is set, the thread
 * opens a TCPMasterConnection and repeats one pass after another while holding the write lock.
 * Each pass writes register-mode digital and analog outputs packed per register (FC6), then
 * coil-mode digital outputs (FC5), then reads every digital input (FC1, FC2, FC4 or FC3) and
 * analog input (FC4 or FC3) into pin values and controls. Any failure clears the online flag,
 * which ends the passes, closes the connection and marks the menu offline. While offline, the
 * thread only mirrors pin and manual values onto the controls every 100 ms. The emergency-stop
 * dialog's listener takes the same lock to switch every digital output off, or back to external
 * mode.
 */
package modbus.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.tree.DefaultMutableTreeNode;

import modbus.utilities.ModBusPinDataAI;
import modbus.utilities.ModBusPinDataAO;
import modbus.utilities.ModBusPinDataDO;
import modbus.utilities.jTreeObjNodeAI;
import modbus.utilities.jTreeObjNodeAO;
import modbus.utilities.jTreeObjNodeDI;
import modbus.utilities.jTreeObjNodeDO;

import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.ModbusIOException;
import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.io.ModbusTCPTransaction;
import net.wimpi.modbus.msg.ReadCoilsRequest;
import net.wimpi.modbus.msg.ReadCoilsResponse;
import net.wimpi.modbus.msg.ReadInputDiscretesRequest;
import net.wimpi.modbus.msg.ReadInputDiscretesResponse;
import net.wimpi.modbus.msg.ReadInputRegistersRequest;
import net.wimpi.modbus.msg.ReadInputRegistersResponse;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteCoilRequest;
import net.wimpi.modbus.msg.WriteSingleRegisterRequest;
import net.wimpi.modbus.net.TCPMasterConnection;
import net.wimpi.modbus.procimg.SimpleRegister;

import observer.OCConfig;

import lanroNex.EmergencyStopJDialog;
import lanroNex.EmergencyStopJDialogEvent;
import lanroNex.EmergencyStopJDialogListener;

/**
 * The constructor starts the thread itself, so the flags below are read by the poll thread while
 * the UI thread changes them through the setters and close().
 */
public class ModbusClientThread extends Thread {
	/**
	 * Registered on the emergency-stop dialog in the constructor; it is the only code here that
	 * forces digital output controls off or back to external mode.
	 */
	EmergencyStopJDialogListener emergencyListiner;

	/**
	 * Only the write half of this read/write lock is ever taken, so it acts as a plain reentrant
	 * mutex. One polling pass holds it from start to end, and the emergency listener and callers
	 * of getLock() block until that pass finishes.
	 */
	private final ReadWriteLock lock = new ReentrantReadWriteLock();
	private final Lock writeLock = lock.writeLock();
	private ModbusClient control = null;
	private ModbusClientPlotter plotter = null;
	private EmergencyStopJDialog notaus = null;
	/**
	 * Volatile because the UI thread sets it and the poll thread reads it before nearly every
	 * request. The poll thread also clears it on any communication error, and clearing it is the
	 * only way a connection ends.
	 */
	private volatile boolean online = false;
	private String host;
	private int port;
	/**
	 * Copied into the transaction only when a connection is opened, so changing it while online
	 * takes effect only after the next connect.
	 */
	private boolean reconnecting = false;
	/**
	 * Once true, the outer loop in run() ends after its current iteration and the thread finishes;
	 * nothing sets it back to false.
	 */
	private volatile boolean thread_to_be_closed = false;
	/**
	 * Holds the observer texts in the configured language; used by the emergency listener to
	 * relabel the menu item.
	 */
	private ResourceBundle langBundle;
	
	// Getter and Setter for the connection
	public void setHost(String data) {
		this.host = data;
	}

	public void setPort(int data) {
		this.port = data;
	}

	public boolean isReconnecting() {
		return reconnecting;
	}

	public void setReconnecting(boolean reconnecting) {
		this.reconnecting = reconnecting;
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	/**
	 * The run loop picks this up within one 100 ms idle sleep and then attempts a new connection.
	 */
	public void setOnline() {
		this.online = true;
	}

	/**
	 * Later requests in the current pass are skipped because each checks this flag. The pass still
	 * ends normally, and the connection is then closed.
	 */
	public void setOffline() {
		this.online = false;
	}

	public boolean isOnline() {
		return this.online;
	}

	/**
	 * Ends the connection and the poll loop; called when the block is deleted.
	 */
	public void close() {
		// Clearing online first makes the inner poll loop stop and close the connection before the
		// outer loop sees the close flag and exits.
		this.online = false;
		this.thread_to_be_closed = true;
	}

	/**
	 * Builds the plotter, which owns the output and input trees, and the hidden emergency-stop
	 * dialog, then starts the thread. The listener is attached after the thread is already
	 * running.
	 */
	public ModbusClientThread(ModbusClient control_var,OCConfig ocConfig) {
		this.control = control_var;
		this.plotter = new ModbusClientPlotter(this,ocConfig);
		this.notaus = new EmergencyStopJDialog(null, false,ocConfig);
		reconnecting = false;
		// The bundle must contain the key used by the listener below; a missing key makes
		// getString throw inside the listener.
		langBundle = ResourceBundle.getBundle("observer/observer", ocConfig.getLanguage());  
		this.start();

		// Three cases. A closing event only restores the menu text that offers to show the dialog
		// again. State true switches every digital output control in the output tree off. State
		// false puts them back to external mode. The next polling pass then writes the new states
		// to the slave.
		this.emergencyListiner = new EmergencyStopJDialogListener() {
			@Override
			public void advertisement(EmergencyStopJDialogEvent evt) {
				if (evt.isClosing()) {
					// Resets the menu item text so the user can open the dialog again after it was
					// closed.
					getControl().menu_item_notaus.setText(langBundle.getString("FBS_Modbus_Client_Not-Aus_einblenden"));
				} else if (evt.getState() == true) { // Not-Aus ein
					// Waits for any running poll pass to finish, so outputs are never switched
					// partway through a pass. Non-digital-output children are skipped.
					writeLock.lock();
					try {
						for (int index = 0; index < plotter.get_DMTN_OUT().getChildCount(); index++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) plotter.get_DMTN_OUT()
								.getChildAt(index);
							if (jTreeObjNodeDO.class.isInstance(node)) {
								((jTreeObjNodeDO) node).getControl().setOff();
							}
						}
					} finally {
						writeLock.unlock();
					}
				} else { // Not-Aus aus
					// Same walk as above, but with setExt, so each digital output again follows
					// its pin value (5 = high).
					writeLock.lock();
					try {
						for (int index = 0; index < plotter.get_DMTN_OUT().getChildCount(); index++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) plotter.get_DMTN_OUT()
									.getChildAt(index);
							if (jTreeObjNodeDO.class.isInstance(node)) {
								((jTreeObjNodeDO) node).getControl().setExt();
							}
						}
					} finally {
						writeLock.unlock();
					}
				}
			}
		};
		notaus.addAdListener(this.emergencyListiner);
		notaus.setVisible(false);
	}

	public ModbusClientPlotter getPlotter() {
		return this.plotter;
	}

	public EmergencyStopJDialog getNotaus() {
		return this.notaus;
	}

	/**
	 * Callers must release this in a finally block, as the code here does. Holding it stalls
	 * polling, because each pass needs it.
	 */
	public Lock getLock() {
		return writeLock;
	}

	public ModbusClient getControl() {
		return this.control;
	}

	/**
	 * Builds the value for one FC6 write. The output tree is scanned in order. The first unused
	 * register-mode digital output or unused analog output fixes the register, and every later
	 * unused node on the same register is claimed too and merged into value1. It returns
	 * {register, value}, or {-1, 0} once nothing unused is left. run() calls it repeatedly, and
	 * each call claims one register's nodes through setUsed. Example: register 3 holds a set DO on
	 * bit 0 and a set DO on bit 2, so the call returns {3, 1 + 4 = 5}.
	 */
	private Object[] getNextRegisterValueForWriteSingleRegister() {
		// -1 means no register chosen yet. If it is still -1 at the end, the caller takes that as
		// the signal to stop writing.
		int register = -1;
		int value1 = 0;
		for (int idx = 0; idx < plotter.get_DMTN_OUT().getChildCount(); idx++) {
			DefaultMutableTreeNode idxNode = (DefaultMutableTreeNode) plotter.get_DMTN_OUT().getChildAt(idx);
			if (jTreeObjNodeDO.class.isInstance(idxNode)) {
				jTreeObjNodeDO nodeDO = (jTreeObjNodeDO) idxNode;
				if (nodeDO.getPinData().isDOModeRegister() && !nodeDO.getPinData().isUsed()) {
					// Nodes on a different register are left unused, so a later call picks them up
					// as the start of their own group.
					if (register == -1 || register == nodeDO.getPinData().getDORegister()) {
						// Marks the pin as handled for this pass; run() resets all flags at the
						// start of the next pass.
						nodeDO.getPinData().setUsed();
						register = nodeDO.getPinData().getDORegister();
						// Three control states: external follows the pin value (5 means high), off
						// is always low, and anything else counts as on. Each case also sets the
						// LED to match what is written.
						if (nodeDO.getControl().isExt()) {
							if (nodeDO.getPinData().getValue().getValue() == 5)
							{
								nodeDO.getControl().setLED();
								// Math.pow returns a double, and the compound += casts the sum
								// back to int; bit 3 adds 8.
								value1 += Math.pow(2, nodeDO.getPinData().getDORegisterBit());
							} else {
								nodeDO.getControl().resetLED();
							}
						} else if (nodeDO.getControl().isOff()) {
							nodeDO.getControl().resetLED();
						} else {
							nodeDO.getControl().setLED();
							value1 += Math.pow(2, nodeDO.getPinData().getDORegisterBit());
						}
					}
				}
			}
			// Analog outputs are grouped without a mode check, so each one always takes part in a
			// register write.
			if (jTreeObjNodeAO.class.isInstance(idxNode)) {
				jTreeObjNodeAO nodeAO = (jTreeObjNodeAO) idxNode;
				if (!nodeAO.getPinData().isUsed()) {
					if (register == -1 || register == nodeAO.getPinData().getAORegister()) {
						nodeAO.getPinData().setUsed();
						register = nodeAO.getPinData().getAORegister();
						ModBusPinDataAO pinDataAO = nodeAO.getPinData();
						int pvs = 0;
						if (nodeAO.getControl().isModeEXT()) {
							nodeAO.getControl().setValue(pinDataAO.getValue().getValue());
							// The resolution is AOBits*2+8 bits, so AOBits 0 gives 8 bits (255
							// steps) and AOBits 4 gives 16 bits (65535 steps). The value is
							// shifted by the minimum and divided by the step size. Example: min 0,
							// max 10, 8 bits, value 5 gives step 10/255 and pvs = (int) 127.5 =
							// 127. In external mode the control is also updated to show the pin
							// value.
							pvs = (int) ((pinDataAO.getValue().getValue() - pinDataAO.getAOMin())
									/ ((pinDataAO.getAOMax() - pinDataAO.getAOMin())
											/ ((int) Math.pow(2f, pinDataAO.getAOBits() * 2 + 8) - 1)));
						} else {
							// Manual mode scales the control's own value the same way; the pin
							// value is not touched here.
							pvs = (int) ((nodeAO.getControl().getValue() - pinDataAO.getAOMin())
									/ ((pinDataAO.getAOMax() - pinDataAO.getAOMin())
											/ ((int) Math.pow(2f, pinDataAO.getAOBits() * 2 + 8) - 1)));
						}
						int analogValue = 0;

						// map each bit of the scaled value onto its configured register bit
						for (int idz = 0; idz < pinDataAO.getAOBits() * 2 + 8; idz++) {
							// Isolates bit idz of pvs and shifts it down to 0 or 1.
							if (((pvs & (int) Math.pow(2, idz)) >> idz) == 1) {
								analogValue |= (int) Math.pow(2, pinDataAO.getAOBit(idz));
							}
						}
						// ORed in, so digital outputs and analog outputs sharing a register end up
						// in the same word.
						value1 |= analogValue;
					}
				}
			}
		}
		// Returned boxed; run() unboxes both entries with int casts.
		return new Object[] { register, value1 };
	}

	/**
	 * The outer loop does one of two things on each iteration: a whole connected session (connect,
	 * poll until failure, disconnect) or one offline refresh. After either, it sleeps 100 ms and
	 * repaints.
	 */
	@Override
	public void run() {
		// The loop runs until close() is called when the block is deleted.
		while (!this.thread_to_be_closed) {
			// Checked once per outer iteration; when the flag is set, this branch keeps the
			// connection until the flag drops.
			if (this.online == true) {
				plotter.publishProtocol(0, "Connecting to " + this.getHost() + ":" + this.getPort() + "\n");
				/****************************************************************************************************
				 * Open connection
				 ****************************************************************************************************/
				InetAddress addr = null;
				TCPMasterConnection con = null;
				try {
					// A failed lookup clears online, so the connect step, the transaction and the
					// poll loop are all skipped and con stays null.
					addr = InetAddress.getByName(this.getHost());
				} catch (UnknownHostException ex) {
					plotter.publishProtocol(0, "Unknown Destination Host " + ex.getMessage() + "\n");
					this.online = false;
				}
				if (this.online == true) {
					// Uses the port set through setPort, read directly from the field.
					con = new TCPMasterConnection(addr);
					con.setPort(this.port);
					try {
						// Any failure here only logs and clears online; no automatic retry happens
						// until setOnline is called again.
						con.connect();
					} catch (IOException ex) {
						plotter.publishProtocol(0, "IOException - No Connection: " + ex.getMessage() + "\n");
						this.online = false;
					} catch (Exception ex) {
						plotter.publishProtocol(0, "Exception - Generell Exception: " + ex.getMessage() + "\n");
						this.online = false;
					}
				}

				/****************************************************************************************************
				 * Run connection
				 ****************************************************************************************************/
				// Only with an opened connection: an unknown host leaves con null.
				ModbusTCPTransaction trans = null;
				if (this.online == true) {
					// One transaction is reused for every request of this connection: setRequest,
					// execute, then getResponse reads the reply of that request.
					trans = new ModbusTCPTransaction(con);
					trans.setReconnecting(this.reconnecting);
				}

				// Each iteration is one full pass: clear flags, write outputs, read inputs,
				// release the lock, sleep 10 ms and repaint.
				while (this.online == true) {
					/****************************************************************************************************
					 * OUT
					 ****************************************************************************************************/
					writeLock.lock();
					try {
						// The used flags mark what this pass has already handled. They must all be
						// cleared before the register grouping and the shared-register reads
						// below, or nodes from the last pass would be skipped.
						for (int index = 0; index < plotter.get_DMTN_OUT().getChildCount(); index++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) plotter.get_DMTN_OUT()
									.getChildAt(index);
							if (jTreeObjNodeDO.class.isInstance(node)) {
								((jTreeObjNodeDO) node).getPinData().setUnused();
							}
							if (jTreeObjNodeAO.class.isInstance(node)) {
								((jTreeObjNodeAO) node).getPinData().setUnused();
							}
						}
						// Input flags matter for the register-mode digital inputs, where one read
						// serves every input on the same register.
						for (int index = 0; index < plotter.get_DMTN_IN().getChildCount(); index++) {
							DefaultMutableTreeNode node = (DefaultMutableTreeNode) plotter.get_DMTN_IN()
									.getChildAt(index);
							if (jTreeObjNodeDI.class.isInstance(node)) {
								((jTreeObjNodeDI) node).getPinData().setUnused();
							}
							if (jTreeObjNodeAI.class.isInstance(node)) {
								((jTreeObjNodeAI) node).getPinData().setUnused();
							}
						}

						/*****************************************************
						 * 1st Step: Check each DO/AO, if the state need to be written
						 *****************************************************/

						int register;
						// Repeats until the helper reports -1, meaning every register-mode output
						// has been claimed, or until an error clears online. Each iteration sends
						// one FC6 write with unit ID 0.
						do {
							Object[] returnValues = getNextRegisterValueForWriteSingleRegister();
							register = (int) returnValues[0];
							int value1 = (int) returnValues[1];
							if (register != -1) {

								plotter.publishProtocol(1, "Write Single Register (FC6) - #5 - Register: " + register
										+ " Value: " + value1 + "\n");
								WriteSingleRegisterRequest writeReq = new WriteSingleRegisterRequest(register,
										new SimpleRegister(value1));
								writeReq.setUnitID(0);
								// Unlike the read paths, no response is inspected; only an
								// exception counts as failure.
								trans.setRequest(writeReq);
								try {
									trans.execute();
								} catch (ModbusIOException ex) {
									plotter.publishProtocol(0, "Write Single Register (FC6) - #2 - Register: "
											+ register + " Value: " + value1 + "\n");
									plotter.publishProtocol(0, "ModbusIOException - No Connection: " + ex.getMessage()
											+ "\n");
									// Clearing online stops the do-while and makes every later
									// step in this pass skip its request.
									this.online = false;
								} catch (ModbusSlaveException ex) {
									plotter.publishProtocol(0, "Write Single Register (FC6) - #3 - Register: "
											+ register + " Value: " + value1 + "\n");
									plotter.publishProtocol(0, "ModbusSlaveException - No Connection: "
											+ ex.getMessage() + "\n");
									this.online = false;
								} catch (ModbusException ex) {
									plotter.publishProtocol(0, "Write Single Register (FC6) - #4 - Register: "
											+ register + " Value: " + value1 + "\n");
									plotter.publishProtocol(0,
											"ModbusException - No Connection: " + ex.getMessage() + "\n");
									this.online = false;
								}
							}

						} while ((register != -1) && this.online == true);
						// Coil-mode digital outputs are sent one FC5 request each on every pass,
						// whether or not their state changed. The used flag only guards against
						// handling a pin twice in one pass.
						for (int idx = 0; idx < plotter.get_DMTN_OUT().getChildCount(); idx++) {
							if (this.online == true) {

								DefaultMutableTreeNode idxNode = (DefaultMutableTreeNode) plotter.get_DMTN_OUT()
									.getChildAt(idx);
								if (jTreeObjNodeDO.class.isInstance(idxNode)) {
									jTreeObjNodeDO nodeDO = (jTreeObjNodeDO) idxNode;
									ModBusPinDataDO pin = nodeDO.getPinData();
									// Register-mode outputs were claimed above, so only coil-mode
									// pins reach this point.
									if (pin.isDOModeCoil() && !pin.isUsed()) {
										pin.setUsed();
										int coil = pin.getDOCoil();
										boolean valueBoolean = false;
										// Same three-way rule as for register outputs: external
										// follows pin value 5, off is low, anything else is high.
										if (nodeDO.getControl().isExt()) {
											if (pin.getValue().getValue() == 5) {
												valueBoolean = true;
												nodeDO.getControl().setLED();
											} else {
												nodeDO.getControl().resetLED();
											}
										} else if (nodeDO.getControl().isOff()) {
											nodeDO.getControl().resetLED();
										} else {
											nodeDO.getControl().setLED();
											valueBoolean = true;
										}
										plotter.publishProtocol(1, "Write Single Coil (FC5) - #5 - Coil: " + coil
												+ " Value: " + valueBoolean + "\n");
										// Unit ID 0 is sent for every request here.
										WriteCoilRequest writeReq = new WriteCoilRequest(coil, valueBoolean);
										writeReq.setUnitID(0); // Todo UnitID Input Select
										trans.setRequest(writeReq);
										try {
											trans.execute();
										} catch (ModbusIOException ex) {
											plotter.publishProtocol(0, "Write Single Coil (FC5) - #2 - Coil: " + coil
													+ " Value: " + valueBoolean + "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0, "Write Single Coil (FC5) - #3 - Coil: " + coil
													+ " Value: " + valueBoolean + "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0, "Write Single Coil (FC5) - #4 - Coil: " + coil
													+ " Value: " + valueBoolean + "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}
									}
								}
							}
						}

						/*****************************************************
						 * 2nd Step: Check the state of each DI/AI
						 *****************************************************/
						for (int idx = 0; idx < plotter.get_DMTN_IN().getChildCount(); idx++) {
							// Every input node is polled once per pass. Nodes are checked against
							// each mode in turn, and each check first tests online, so a failure
							// stops further reads.
							DefaultMutableTreeNode idxNode = (DefaultMutableTreeNode) plotter.get_DMTN_IN()
									.getChildAt(idx);

							/*****************************************************
							 * 2nd Steps - DI Node
							 ***************************
							 * 
							 * 1. Coil Modus 2. Input Status Modus 3. Input Register Modus 4. Holding Register Modus
							 *****************************************************/
							if (jTreeObjNodeDI.class.isInstance(idxNode)) {
								jTreeObjNodeDI nodeDI = (jTreeObjNodeDI) idxNode;

								if (this.online == true) {
									// Reads one coil. If the reply is of another type, nothing is
									// updated and no error is raised.
									if (nodeDI.getPinData().isDIModeCoil() && this.online == true) {
										try {
											ReadCoilsRequest req = new ReadCoilsRequest(
													nodeDI.getPinData().getDICoil(), 1);
											req.setUnitID(0); // Todo: UnitID from Control
											trans.setRequest(req);
											trans.execute();
											if (ReadCoilsResponse.class.isInstance(trans.getResponse())) {
												ReadCoilsResponse res = (ReadCoilsResponse) trans.getResponse();
												// The slave is always queried, but only external
												// mode uses the reply. On forces the pin to 5 and
												// anything else forces it to 0, with the LED
												// following.
												if (nodeDI.getControl().isExt()) {
													if (res.getCoilStatus(0)) {
														plotter.publishProtocol(1,
																"Read Coil Status (FC1) - #1 - Coil: "
																		+ nodeDI.getPinData().getDICoil()
																		+ " Result: high \n");
														nodeDI.getPinData().getValue().setValue(5);
														nodeDI.getControl().setLED();
													} else {
														plotter.publishProtocol(1,
																"Read Coil Status (FC1) - #2 - Coil: "
																		+ nodeDI.getPinData().getDICoil()
																		+ " Result: low \n");
														nodeDI.getPinData().getValue().setValue(0);
														nodeDI.getControl().resetLED();
													}
												} else if (nodeDI.getControl().isOn()) {
													plotter.publishProtocol(1,
															"Read Coil Status (FC1) - #3 - Coil: "
																	+ nodeDI.getPinData().getDICoil()
																	+ " Result: high \n");
													nodeDI.getPinData().getValue().setValue(5);
													nodeDI.getControl().setLED();
												} else {
													plotter.publishProtocol(1,
															"Read Coil Status (FC1) - #4 - Coil: "
																	+ nodeDI.getPinData().getDICoil()
																	+ " Result: low \n");
													nodeDI.getPinData().getValue().setValue(0);
													nodeDI.getControl().resetLED();
												}
											}
										} catch (ModbusIOException ex) {
											System.out.printf(ex.toString());
											plotter.publishProtocol(0, "Read Coil Status (FC1) - #5 - Coil: "
													+ nodeDI.getPinData().getDICoil() + "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0, "Read Coil Status (FC1) - #6 - Coil: "
													+ nodeDI.getPinData().getDICoil() + "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0, "Read Coil Status (FC1) - #7 - Coil: "
													+ nodeDI.getPinData().getDICoil() + "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}

									}
									// Same pattern as the coil read, but reads one discrete input
									// with FC2.
									if (nodeDI.getPinData().isDIModeInputStatus() && this.online == true) {
										ReadInputDiscretesRequest req = new ReadInputDiscretesRequest(
												nodeDI.getPinData().getDIInputStatus(), 1);
										req.setUnitID(0); // Todo UnitID Input Select
										trans.setRequest(req);

										try {
											trans.execute();

											if (ReadInputDiscretesResponse.class.isInstance(trans.getResponse())) {
												ReadInputDiscretesResponse res = (ReadInputDiscretesResponse) trans
														.getResponse();
												if (nodeDI.getControl().isExt()) {
													if (res.getDiscreteStatus(0)) {
														plotter.publishProtocol(1,
																"Read Input Status (FC2) - #1 - Input: "
																		+ nodeDI.getPinData().getDIInputStatus()
																		+ " Result: high \n");
														nodeDI.getPinData().getValue().setValue(5);
														nodeDI.getControl().setLED();
													} else {
														plotter.publishProtocol(1,
																"Read Input Status (FC2) - #2 - Input: "
																		+ nodeDI.getPinData().getDIInputStatus()
																		+ " Result: low \n");
														nodeDI.getPinData().getValue().setValue(0);
														nodeDI.getControl().resetLED();
													}
												} else if (nodeDI.getControl().isOn()) {
													plotter.publishProtocol(1,
															"Read Input Status (FC2) - #3 - Input: "
																	+ nodeDI.getPinData().getDIInputStatus()
																	+ " Result: high \n");
													nodeDI.getPinData().getValue().setValue(5);
													nodeDI.getControl().setLED();
												} else {
													plotter.publishProtocol(1,
															"Read Input Status (FC2) - #4 - Input: "
																	+ nodeDI.getPinData().getDIInputStatus()
																	+ " Result: low \n");
													nodeDI.getPinData().getValue().setValue(0);
													nodeDI.getControl().resetLED();
												}
											}

										} catch (ModbusIOException ex) {
											System.out.printf(ex.toString());
											plotter.publishProtocol(0, "Read Input Status (FC2) - #5 - Input: "
													+ nodeDI.getPinData().getDIInputStatus()
													+ "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0, "Read Input Status (FC2) - #6 - Input: "
													+ nodeDI.getPinData().getDIInputStatus()
													+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException(FC2) - Input: "
															+ nodeDI.getPinData().getDIInputStatus()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0, "Read Input Status (FC2) - #7 - Input: "
													+ nodeDI.getPinData().getDIInputStatus()
													+ "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}
									}
									// One FC4 read serves every digital input configured on the
									// same input register. The first unused node triggers the read
									// and the inner scan distributes its bits.
									if (nodeDI.getPinData().isDIModeInputRegister() && this.online == true) {
										try {
											// An input already served by an earlier node's read of
											// its register is skipped without a request.
											if (!nodeDI.getPinData().isUsed()) {
												int selectedRegister = nodeDI.getPinData().getDIInputRegister();
												ReadInputRegistersRequest req = new ReadInputRegistersRequest(
														selectedRegister, 1);
												req.setUnitID(0); // Todo: UnitID from Control
												trans.setRequest(req);
												trans.execute();

												if (ReadInputRegistersResponse.class
														.isInstance(trans.getResponse())) {
													ReadInputRegistersResponse res = (ReadInputRegistersResponse) trans
															.getResponse();
													// A reply with no registers is treated like a
													// communication failure and ends the connection.
													if (res.getRegisters().length != 0) {
														int resValue = res.getRegisterValue(0);
														plotter.publishProtocol(1,
																"Read Input Register (FC4) - #1 - Input Register: "
																+ selectedRegister + " Value: " + resValue + "\n");
														// Check for each member with the same register if the value
														// is high or low
														for (int idy = 0; idy < plotter.get_DMTN_IN()
																.getChildCount(); idy++) {
															// The scan includes the node that triggered the
															// read, because it is still unused. Each match is
															// claimed so that later outer iterations skip it.
															DefaultMutableTreeNode idyNode = (DefaultMutableTreeNode) plotter
																	.get_DMTN_IN().getChildAt(idy);
															if (jTreeObjNodeDI.class.isInstance(idyNode)) {
																jTreeObjNodeDI nodeDIy = (jTreeObjNodeDI) idyNode;
																if (nodeDIy.getPinData().isDIModeInputRegister()
																		&& (selectedRegister == nodeDIy.getPinData()
																				.getDIInputRegister())
																		&& !nodeDIy.getPinData().isUsed()) {
																	nodeDIy.getPinData().setUsed();
																	if (nodeDIy.getControl().isExt()) {
																		// Masks the configured bit and shifts it down.
																		// Example: resValue 5 (binary 101) gives bit 2 → 4
																		// >> 2 = 1, high, and bit 1 → 0, low.
																		if (((resValue
																				& (int) Math.pow(2,
																						nodeDIy.getPinData()
																								.getDIInputRegisterBit()))
																				>> nodeDIy.getPinData()
																						.getDIInputRegisterBit()) == 1) {
																			nodeDIy.getPinData().getValue()
																			.setValue(5);
																			nodeDIy.getControl().setLED();
																		} else {
																			nodeDIy.getPinData().getValue()
																			.setValue(0);
																			nodeDIy.getControl().resetLED();
																		}
																	} else {
																		// Outside external mode the register content is
																		// ignored and the pin follows the control: on gives
																		// 5, anything else gives 0.
																		if (nodeDIy.getControl().isOn()) {
																			nodeDIy.getPinData().getValue().setValue(5);
																			nodeDIy.getControl().setLED();
																		} else {
																			nodeDIy.getPinData().getValue().setValue(0);
																			nodeDIy.getControl().resetLED();
																		}
																	}
																}
															}
														}
													} else {
														plotter.publishProtocol(0,
																"Read Input Register (FC4) - #5 - Input Register: "
																		+ nodeDI.getPinData().getDIInputRegister()
																		+ " Bit: "
																		+ nodeDI.getPinData().getDIInputRegisterBit()
																		+ "\n");
														plotter.publishProtocol(0,
																"Internal Modbus Error - No Response \n");
														// Dropping online here ends the poll loop, which
														// then closes the connection.
														this.online = false;
													}
												}
											}
										} catch (ModbusIOException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #2 - Input Register: "
															+ nodeDI.getPinData().getDIInputRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIInputRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #3 - Input Register: "
															+ nodeDI.getPinData().getDIInputRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIInputRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #4 - Input Register: "
															+ nodeDI.getPinData().getDIInputRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIInputRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}

									}
									// Same shared-register scheme as the input-register mode, but
									// it reads a holding register with FC3 and uses the
									// holding-register bit.
									if (nodeDI.getPinData().isDIModeHoldingRegister() && this.online == true) {
										try {
											if (!nodeDI.getPinData().isUsed()) {
												// The holding register address is read from the pin;
												// the FC3 request fetches just that one register.
												int selectedRegister = nodeDI.getPinData().getDIHoldingRegister();
												ReadMultipleRegistersRequest req = new ReadMultipleRegistersRequest(
														selectedRegister, 1);
												req.setUnitID(0); // Todo: UnitID from Control
												trans.setRequest(req);
												trans.execute();

												if (ReadMultipleRegistersResponse.class
														.isInstance(trans.getResponse())) {
													ReadMultipleRegistersResponse res = (ReadMultipleRegistersResponse) trans
															.getResponse();
													if (res.getRegisters().length != 0) {
														int resValue = res.getRegisterValue(0);
														plotter.publishProtocol(1,
																"Read Holding Register (FC3) - #1 - Holding Register: "
																+ selectedRegister + " Value: " + resValue + "\n");
														// Check for each member with the same register if the value
														// is high or low
														for (int idy = 0; idy < plotter.get_DMTN_IN()
																.getChildCount(); idy++) {
															DefaultMutableTreeNode idyNode = (DefaultMutableTreeNode) plotter
																	.get_DMTN_IN().getChildAt(idy);
															if (jTreeObjNodeDI.class.isInstance(idyNode)) {
																jTreeObjNodeDI nodeDIy = (jTreeObjNodeDI) idyNode;
																// Matches on the holding-register fields only, so an
																// input-register node with the same number is not
																// served by this read.
																if (nodeDIy.getPinData().isDIModeHoldingRegister()
																		&& (selectedRegister == nodeDIy.getPinData()
																				.getDIHoldingRegister())
																		&& !nodeDIy.getPinData().isUsed()) {
																	nodeDIy.getPinData().setUsed();
																	if (nodeDIy.getControl().isExt()) {
																		if (((resValue
																				& (int) Math.pow(2,
																						nodeDIy.getPinData()
																								.getDIHoldingRegisterBit()))
																				>> nodeDIy.getPinData()
																						.getDIHoldingRegisterBit()) == 1) {
																			nodeDIy.getPinData().getValue()
																			.setValue(5);
																			nodeDIy.getControl().setLED();
																		} else {
																			nodeDIy.getPinData().getValue()
																			.setValue(0);
																			nodeDIy.getControl().resetLED();
																		}
																	} else {
																		if (nodeDIy.getControl().isOn()) {
																			nodeDIy.getPinData().getValue().setValue(5);
																			nodeDIy.getControl().setLED();
																		} else {
																			nodeDIy.getPinData().getValue().setValue(0);
																			nodeDIy.getControl().resetLED();
																		}
																	}
																}
															}
														}
													} else {
														plotter.publishProtocol(0,
																"Read Holding Register (FC3) - #5 - Holding Register: "
																		+ nodeDI.getPinData().getDIHoldingRegister()
																		+ " Bit: "
																		+ nodeDI.getPinData().getDIHoldingRegisterBit()
																		+ "\n");
														plotter.publishProtocol(0,
																"Internal Modbus Error - No Response \n");
														this.online = false;
													}
												}
											}
										} catch (ModbusIOException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #2 - Holding Register: "
															+ nodeDI.getPinData().getDIHoldingRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIHoldingRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #3 - Holding Register: "
															+ nodeDI.getPinData().getDIHoldingRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIHoldingRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #4 - Holding Register: "
															+ nodeDI.getPinData().getDIHoldingRegister()
															+ " Bit: "
															+ nodeDI.getPinData().getDIHoldingRegisterBit()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}

									}
								}
							}

							/*****************************************************
							 * 2nd Steps - AI Node
							 ***************************
							 * 
							 * 1. Choose the right register Modus
							 *****************************************************/
							if (jTreeObjNodeAI.class.isInstance(idxNode)) {
								// Analog inputs are read on every pass, one request each, with no
								// used-flag grouping.
								jTreeObjNodeAI nodeAI = (jTreeObjNodeAI) idxNode;
								ModBusPinDataAI pinDataAI = nodeAI.getPinData();
								if (this.online == true) {
									// Mode 0 reads an input register (FC4) and mode 1 a holding
									// register (FC3); any other mode value sends no request.
									if (pinDataAI.getAIMode() == 0) {
										try {
											ReadInputRegistersRequest req = new ReadInputRegistersRequest(
													pinDataAI.getAIRegister(), 1);
											req.setUnitID(0); // Todo: UnitID from Control
											trans.setRequest(req);

											trans.execute();

											if (ReadInputRegistersResponse.class
													.isInstance(trans.getResponse())) {
												ReadInputRegistersResponse res = (ReadInputRegistersResponse) trans
														.getResponse();
												if (res.getRegisters().length != 0) {
													int resValue;
													resValue = res.getRegisterValue(0);
													// Same resolution rule as the outputs: AIBits 0
													// gives 8 bits and AIBits 4 gives 16.
													int aBits = pinDataAI.getAIBits() * 2 + 8;
													int bitWert = 0;
													// Reverses the output bit mapping: register bit
													// getAIBit(idy) becomes bit idy of bitWert. Example:
													// with mapping idy+8 and resValue 32512, bitWert is
													// 127.
													for (int idy = 0; idy < aBits; idy++) {
														if (((int) Math.pow(2, pinDataAI.getAIBit(idy)) & resValue)
																>> pinDataAI.getAIBit(idy) == 1) {
															bitWert += (int) Math.pow(2, idy);
														}
													}
													plotter.publishProtocol(1,
															"Read Input Register (FC4) - #1 - Input Register: "
																	+ nodeAI.getPinData().getAIRegister() + " Result: "
																	+ bitWert + "\n");
													// Linear scaling onto [min, max]. Example: min 0,
													// max 10, 8 bits, bitWert 127 gives 10/255*127 ≈
													// 4.98.
													double dblWert = (pinDataAI.getAIMax() - pinDataAI.getAIMin())
															/ (Math.pow(2, aBits) - 1) * (double) bitWert
															+ pinDataAI.getAIMin();
													// In external mode both pin and control take the
													// measured value. In manual mode the reading is
													// discarded and the pin takes the control's value.
													if (nodeAI.getControl().isModeEXT()) {
														pinDataAI.getValue().setValue(dblWert);
														nodeAI.getControl().setValue(dblWert);
													} else {
														pinDataAI.getValue().setValue(nodeAI.getControl().getValue());
													}

												} else {
													// Logs the failing register for the empty-reply case
													// before the connection is dropped.
													plotter.publishProtocol(0,
															"Read Input Register (FC4) - #5 - Input Register: "
																	+ nodeAI.getPinData().getAIRegister()
																	+ " Bit: "
																	+ nodeAI.getPinData().getAIRegister()
																	+ "\n");
													plotter.publishProtocol(0, "Internal Modbus Error - No Response \n");
													this.online = false;
												}
											}
										} catch (ModbusIOException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #2 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #3 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0,
													"Read Input Register (FC4) - #4 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}
									}
									// Identical decoding and scaling to mode 0; only the request
									// and response types differ.
									if (pinDataAI.getAIMode() == 1) {
										try {
											ReadMultipleRegistersRequest req = new ReadMultipleRegistersRequest(
													pinDataAI.getAIRegister(), 1);
											req.setUnitID(0); // Todo: UnitID from Control
											trans.setRequest(req);

											trans.execute();

											if (ReadMultipleRegistersResponse.class
													.isInstance(trans.getResponse())) {
												ReadMultipleRegistersResponse res = (ReadMultipleRegistersResponse) trans
														.getResponse();
												if (res.getRegisters().length != 0) {
													int resValue;
													resValue = res.getRegisterValue(0);
													int aBits = pinDataAI.getAIBits() * 2 + 8;
													int bitWert = 0;
													for (int idy = 0; idy < aBits; idy++) {
														if (((int) Math.pow(2, pinDataAI.getAIBit(idy)) & resValue)
																>> pinDataAI.getAIBit(idy) == 1) {
															bitWert += (int) Math.pow(2, idy);
														}
													}
													plotter.publishProtocol(1,
															"Read Input Register (FC4) - #1 - Input Register: "
																	+ nodeAI.getPinData().getAIRegister() + " Result: "
																	+ bitWert + "\n");
													// Same scaling as mode 0: the decoded raw value
													// times (max - min) / (2^bits - 1), plus min.
													double dblWert = (pinDataAI.getAIMax() - pinDataAI.getAIMin())
															/ (Math.pow(2, aBits) - 1) * (double) bitWert
															+ pinDataAI.getAIMin();
													if (nodeAI.getControl().isModeEXT()) {
														pinDataAI.getValue().setValue(dblWert);
														nodeAI.getControl().setValue(dblWert);
													} else {
														pinDataAI.getValue().setValue(nodeAI.getControl().getValue());
													}

												} else {
													plotter.publishProtocol(0,
															"Read Holding Register (FC3) - #5 - Holding Register: "
																	+ nodeAI.getPinData().getAIRegister()
																	+ " Bit: "
																	+ nodeAI.getPinData().getAIRegister()
																	+ "\n");
													plotter.publishProtocol(0, "Internal Modbus Error - No Response \n");
													this.online = false;
												}
											}
										} catch (ModbusIOException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #2 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusIOException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusSlaveException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #3 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusSlaveException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										} catch (ModbusException ex) {
											plotter.publishProtocol(0,
													"Read Holding Register (FC3) - #4 - Input Register: "
															+ nodeAI.getPinData().getAIRegister()
															+ "\n");
											plotter.publishProtocol(0,
													"ModbusException - No Connection: " + ex.getMessage() + "\n");
											this.online = false;
										}
									}
								}
							}
						} // for DIs
					} finally {
						// Released even if a runtime exception escapes the pass, so the emergency
						// listener cannot stay blocked.
						writeLock.unlock();
					}
					try {
						// The short pause between passes lets waiting lock holders, such as the
						// emergency listener, get the lock. An interrupt ends the connection.
						sleep(10);
					} catch (InterruptedException ex) {
						this.online = false;
					}
					// Repaints after each pass so LEDs and values updated under the lock become
					// visible.
					this.plotter.repaint();
				}

				// Reached only after online has dropped, whether by error, setOffline, close or
				// interrupt.
				plotter.publishProtocol(0, "Disconnecting\n");
				plotter.setMenuOffline();

				// con is null when the host lookup failed. A created connection is closed even if
				// its connect attempt threw.
				if (con != null) {
					con.close();
				}
			} else {
				/****************************************************************************************************
				 * Run when offline
				 ****************************************************************************************************/
				
				for (int idx = 0; idx < plotter.get_DMTN_OUT().getChildCount(); idx++) {

					// Offline refresh: no Modbus traffic. Output controls are only brought in line
					// with pin values and control states, every 100 ms.
					DefaultMutableTreeNode idxNode = (DefaultMutableTreeNode) plotter.get_DMTN_OUT()
							.getChildAt(idx);
					/*****************************************************
					 * 2nd Steps - DO Node
					 ***************************
					*/
					if (jTreeObjNodeDO.class.isInstance(idxNode)) {
						jTreeObjNodeDO nodeDO = (jTreeObjNodeDO) idxNode;
						ModBusPinDataDO pin = nodeDO.getPinData();
						// A node whose control has not been created yet is skipped.
						if (nodeDO.getControl() != null) {
							if (nodeDO.getControl().isExt()) {
								// External mode follows the pin value (5 = LED on). Otherwise only
								// on lights the LED, so off and any other state show it dark.
								if (pin.getValue().getValue() == 5) {
									nodeDO.getControl().setLED();
								} else {
									nodeDO.getControl().resetLED();
								}
							} else if (nodeDO.getControl().isOn()) {
								nodeDO.getControl().setLED();
							} else {
								nodeDO.getControl().resetLED();
							}
						}
					}
					/*****************************************************
					 * 2nd Steps - AO Node
					 ***************************
					*/
					if (jTreeObjNodeAO.class.isInstance(idxNode)) {
						jTreeObjNodeAO nodeAO = (jTreeObjNodeAO) idxNode;
						ModBusPinDataAO pinDataAO = nodeAO.getPinData();
						if (nodeAO.getControl() != null) {
							// External mode shows the pin value; manual controls are reset to 0
							// while offline.
							if (nodeAO.getControl().isModeEXT()) {
								nodeAO.getControl().setValue(pinDataAO.getValue().getValue());
							} else {
								nodeAO.getControl().setValue(0);
							}
						}
					}
				}
				for (int idx = 0; idx < plotter.get_DMTN_IN().getChildCount(); idx++) {

					DefaultMutableTreeNode idxNode = (DefaultMutableTreeNode) plotter.get_DMTN_IN()
							.getChildAt(idx);
					/*****************************************************
					 * 2nd Steps - DI Node
					 ***************************
					*/

					if (jTreeObjNodeDI.class.isInstance(idxNode)) {
						// With no slave, an external input reads as low (0). On forces 5, and any
						// other state gives 0.
						jTreeObjNodeDI nodeDI = (jTreeObjNodeDI) idxNode;
						if (nodeDI.getControl() != null) {
							if (nodeDI.getControl().isExt()) {
								nodeDI.getPinData().getValue().setValue(0);
								nodeDI.getControl().resetLED();
							} else if(nodeDI.getControl().isOn()) {
								nodeDI.getPinData().getValue().setValue(5);
								nodeDI.getControl().setLED();
							}
							else {
								nodeDI.getPinData().getValue().setValue(0);
								nodeDI.getControl().resetLED();
							}
						}
					}
					/*************************
					 * 2nd Steps - AI
					 ***************************/
					if (jTreeObjNodeAI.class.isInstance(idxNode)) {
					
						jTreeObjNodeAI nodeAI = (jTreeObjNodeAI) idxNode;
						ModBusPinDataAI pinDataAI = nodeAI.getPinData();
						if (nodeAI.getControl() != null) {
							// External analog inputs drop to 0 while offline; manual ones keep
							// copying the control value into the pin.
							if (nodeAI.getControl().isModeEXT()) {
								pinDataAI.getValue().setValue(0);
								nodeAI.getControl().setValue(0);
							} else {
								pinDataAI.getValue().setValue(nodeAI.getControl().getValue());
							}
						}
					}
				}
			}
			/****************************************************************************************************
			 * Sleep between loops
			 ****************************************************************************************************/
			try {
				// Idle delay of each outer iteration. After a failure, online stays false, so the
				// offline branch repeats until setOnline is called again.
				sleep(100);
			} catch (InterruptedException ex) {
			}
			// Repaints after every outer iteration, connected or offline, so the offline refresh
			// shows on screen.
			this.plotter.repaint();
		}
	}

}
