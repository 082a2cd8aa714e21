package sqldatabase;

/**
 * What the block dialogs ask of a pin dialog (sqlInsertConfigIoPin, sqlSelectConfigIoPin,
 * sqlUpdateConfigIoPin): the connection to list the columns, and the pin's data.
 */
public interface sqlConfigIoPin {

    void setDbHost(String data);
    void setDbPort(String data);
    void setDbUser(String data);
    void setDbPassword(String data);
    void setDbDatabase(String data);
    void setDbTable(String data);
    void setPinName(String data);
    String getPinName();
    void setPinMode(String data);
    String getPinMode();
    void setPinMin(String data);
    String getPinMin();
    void setPinMax(String data);
    String getPinMax();
    void setPinUnit(String data);
    String getPinUnit();
    void setColumn(String data);
    String getColumn();
    /**
     * Tells whether the dialog was closed with OK, so a caller can tell confirmed pin data from a
     * cancelled edit.
     */
    boolean get_dialog_closed_by_okay();
    void pack();
    void setLocationRelativeTo(java.awt.Component c);
    void setVisible(boolean b);
}
