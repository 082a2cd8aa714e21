package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gruppenknoten im Baum des Modbus Konfigurators fuer die Ausgänge (Geräteausgänge, Eingänge des Blocks).
 * Der Text des Knotens ist das Nutzerobjekt.
 */
@SuppressWarnings("serial")
public class jTreeObjNodeOutput extends DefaultMutableTreeNode
{
    public jTreeObjNodeOutput(Object userObject)
    {
        // Adds nothing to DefaultMutableTreeNode; the class type alone marks the node's role.
        super(userObject);
    }
}
