package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gruppenknoten im Baum des Modbus Konfigurators fuer die Eingänge (Geräteeingänge, Ausgänge des Blocks).
 * Der Text des Knotens ist das Nutzerobjekt.
 */
@SuppressWarnings("serial")
public class jTreeObjNodeInput extends DefaultMutableTreeNode
{
    public jTreeObjNodeInput(Object userObject)
    {
        // Adds nothing to DefaultMutableTreeNode; the class type alone marks the node's role.
        super(userObject);
    }
}
