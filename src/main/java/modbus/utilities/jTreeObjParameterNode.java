package modbus.utilities;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Gruppenknoten im Baum des Modbus Konfigurators fuer die Verbindungsparameter (Name, Host, Port).
 * Der Text des Knotens ist das Nutzerobjekt.
 */
@SuppressWarnings("serial")
public class jTreeObjParameterNode extends DefaultMutableTreeNode
{
    public jTreeObjParameterNode(Object userObject)
    {
        // Adds nothing to DefaultMutableTreeNode; the class type alone marks the node's role.
        super(userObject);
    }
}
