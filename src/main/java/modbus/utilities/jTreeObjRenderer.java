/*
 * Renders each node of the configurator tree with the configured dialog input font and a tooltip
 * that depends on the node. DefaultTreeCellRenderer first sets the text, icon and selection
 * colours. The font and tooltip are then set on top of that. The tooltip comes from the AI, AO, DI
 * and DO node types or from a jTreeObjParameter user object. The same component is returned for
 * every cell.
 */
package modbus.utilities;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import observer.OCConfig;

/**
 * Darstellung der Knoten im Baum des Modbus Konfigurators: Schrift aus der Konfiguration, Text
 * "Name: Wert" fuer Parameter, Tooltip aus dem Parameter oder dem Pin-Knoten.
 */
@SuppressWarnings("serial")
public class jTreeObjRenderer extends DefaultTreeCellRenderer
{
    private final OCConfig ocConfig;

    public jTreeObjRenderer(OCConfig ocConfig)
    {
        super();
        this.ocConfig = ocConfig;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        setFont(ocConfig.getFontDialogInput());
        // Starting at null matters because one renderer instance paints every cell, so a node
        // without a tooltip must clear the previous cell's tooltip.
        String toolTip = null;
        if (value instanceof jTreeObjNodeAI) toolTip = ((jTreeObjNodeAI) value).getToolTip();
        if (value instanceof jTreeObjNodeAO) toolTip = ((jTreeObjNodeAO) value).getToolTip();
        if (value instanceof jTreeObjNodeDI) toolTip = ((jTreeObjNodeDI) value).getToolTip();
        if (value instanceof jTreeObjNodeDO) toolTip = ((jTreeObjNodeDO) value).getToolTip();
        // Parameter leaves are plain DefaultMutableTreeNodes carrying a jTreeObjParameter. This
        // check runs last, so it wins over any earlier match.
        if (value instanceof DefaultMutableTreeNode
                && ((DefaultMutableTreeNode) value).getUserObject() instanceof jTreeObjParameter) {
            toolTip = ((jTreeObjParameter) ((DefaultMutableTreeNode) value).getUserObject()).getToolTip();
        }
        // Leerer Tooltip wird nicht angezeigt
        setToolTipText(toolTip == null || toolTip.isEmpty() ? null : toolTip);
        return this;
    }
}
