package observer;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * OmniControl is the main application class of the observer module. It bundles
 * the classes and elements and fires the consecutive scan cycle in the main loop.
 *
 */
public class OmniControl extends JFrame
{

    static boolean observer_quit = false;
    private static OmniControl observer_2 = null;
    static List<Connect> ConnectList;
    static List<Control> ControlList;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private Lock writeLock = null;
    private String preSelectedFile = "";
    private Panel DrawPanel;

    // Swap the block with the first one in the list
    public void positionFunctionBlockToFirst( Control control )
    {
        getWriteLock().lock();
        try
        {
            int sourcePosition = ControlList.indexOf( control );
            int destPosition = 0;

            // This swaps rather than shifts, so the former first block takes the old slot: moving
            // C in [A, B, C, D] gives [C, B, A, D]. If the block is not in the list, indexOf gives
            // -1 and get throws, but finally still releases the lock.
            Control controlA = ControlList.get( sourcePosition );
            Control controlB = ControlList.get( destPosition );
            ControlList.set( destPosition, controlA );
            ControlList.set( sourcePosition, controlB );
        } finally
        {
            getWriteLock().unlock();
        }
    }
    // Swap the block with the last one in the list
    public void positionFunctionBlockToLast( Control control )
    {
        getWriteLock().lock();
        try
        {
            int sourcePosition = ControlList.indexOf( control );
            int destPosition = ControlList.size() - 1;

            // This is also a swap: moving A in [A, B, C, D] gives [D, B, C, A]. A block that is
            // already last swaps with itself.
            Control controlA = ControlList.get( sourcePosition );
            Control controlB = ControlList.get( destPosition );
            ControlList.set( destPosition, controlA );
            ControlList.set( sourcePosition, controlB );
        } finally
        {
            getWriteLock().unlock();
        }
    }


    private void setPreSelectedFile( String filename )
    {
        this.preSelectedFile = filename;
    }

    // Swap the block with its predecessor
    public void positionFunctionBlockToPrev( Control control )
    {
        getWriteLock().lock();
        try
        {
            int sourcePosition = ControlList.indexOf( control );
            int destPosition = ControlList.indexOf( control ) - 1;

            // A block that is already first leaves the list unchanged.
            if ( destPosition >= 0 )
            {
                Control controlA = ControlList.get( sourcePosition );
                Control controlB = ControlList.get( destPosition );
                ControlList.set( destPosition, controlA );
                ControlList.set( sourcePosition, controlB );
            }
        } finally
        {
            getWriteLock().unlock();
        }
    }

    // Swap the block with its successor
    public void positionFunctionBlockToNext( Control control )
    {
        getWriteLock().lock();
        try
        {

            int sourcePosition = ControlList.indexOf( control );
            int destPosition = ControlList.indexOf( control ) + 1;

            // A block that is already last leaves the list unchanged.
            if ( destPosition < ControlList.size() )
            {
                Control controlA = ControlList.get( sourcePosition );
                Control controlB = ControlList.get( destPosition );
                ControlList.set( destPosition, controlA );
                ControlList.set( sourcePosition, controlB );
            }
        } finally
        {
            getWriteLock().unlock();
        }
    }


    public static void main( String args[] ) throws UnsupportedLookAndFeelException
    {
        String preSelectFile = "";
        // Arguments are joined with single spaces, so a path the shell split at spaces is put back
        // together, for example "my" and "plant.xml" become "my plant.xml".
        for ( String value : args )
        {
            if ( preSelectFile.isEmpty() )
            {
                preSelectFile += value;
            } else
            {
                preSelectFile += " ";
                preSelectFile += value;
            }
        }

        File file = new File( preSelectFile );
        // A path that does not exist is dropped and the program starts without loading a project.
        if ( !file.exists() )
        {
            preSelectFile = "";
        }

        try
        {
            // If the system look and feel cannot be set, the failure is logged and the default
            // look stays.
            UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        } catch ( ClassNotFoundException | InstantiationException | IllegalAccessException ex )
        {
            Logger.getLogger( OmniControl.class.getName() ).log( Level.SEVERE, null, ex );
        }

        observer_2 = new OmniControl();
        observer_2.setVisible( true );
        observer_2.setTitle( "OmniControl" );

        int counter_draw = 0;
        // The mode stays 2 in this loop, so each cycle runs one interleaved pass.
        int mode = 2;


        observer_2.DrawPanel.setOmni( observer_2 ); // Link DrawPanel to OmniControl

        // Overtake both lists from DrawPanel
        ControlList = observer_2.DrawPanel.getControlList();
        ConnectList = observer_2.DrawPanel.getConnectList();

        // Load the project file given on the command line
        if ( preSelectFile != "" )
        {
            observer_2.setPreSelectedFile( preSelectFile );
            observer_2.jMenuItem_Projekt_LadenActionPerformed( null );
        }


        while ( !observer_quit )
        {
            try
            {
                // The frame reference is handed out again on every cycle, so blocks added since
                // the last cycle also receive it.
                ControlList.forEach( ( control ) ->
                               {
                                   control.setOmniControl( observer_2 );
                               } );

                Thread.sleep( 10 );

                // The lock is held for the whole scan, so the reorder methods wait and the list
                // order cannot change halfway through a cycle.
                observer_2.writeLock.lock();

                // Remove connects whose heads no longer match an existing block
                int i;
                for ( i = 0; i < ConnectList.size(); i++ )
                {
                    boolean found_head_a = false;
                    boolean found_head_b = false;

                    Connect connect = ConnectList.get( i );
                    for ( Control control : ControlList )
                    {
                        if ( !found_head_a )
                            if ( control.getId_hash() == connect.get_head_a_id_hash() )
                            {
                                // A head may name an input or an output, and -1 marks the kind it
                                // does not use. The head counts as found only when the index is
                                // within the block's count for that kind.
                                if ( connect.get_head_a_input() != -1 )
                                    if ( connect.get_head_a_input() < control.getNumberOfInput() )
                                        found_head_a = true;

                                if ( connect.get_head_a_output() != -1 )
                                    if ( connect.get_head_a_output() < control.getNumberOfOutput() )
                                        found_head_a = true;
                            }

                        if ( !found_head_b )
                            if ( control.getId_hash() == connect.get_head_b_id_hash() )
                            {
                                if ( connect.get_head_b_input() != -1 )
                                    if ( connect.get_head_b_input() < control.getNumberOfInput() )
                                        found_head_b = true;

                                if ( connect.get_head_b_output() != -1 )
                                    if ( connect.get_head_b_output() < control.getNumberOfOutput() )
                                        found_head_b = true;

                            }
                    }

                    // A connect stays only when both heads point at an existing block and a port
                    // index that is in range.
                    if ( !found_head_a | !found_head_b )
                        ConnectList.remove( connect );
                }


                // Marked blocks are removed here, inside the cycle and under the lock, and not by
                // the code that marks them.
                for ( i = 0; i < ControlList.size(); i++ )
                {
                    Control control = ControlList.get( i );
                    if ( control.isToDelete() )
                    {
                        // delete all connects of the block
                        int j;
                        for ( j = 0; j < ConnectList.size(); j++ )
                        {
                            Connect connect = ConnectList.get( j );
                            if ( control.getId_hash() == connect.get_head_a_id_hash() )
                            {
                                ConnectList.remove( j );
                                // Removing shifts the later entries down, so the scan starts over.
                                // The loop's j++ turns -1 into 0.
                                j = -1;
                            }
                            else if ( control.getId_hash() == connect.get_head_b_id_hash() )
                            {
                                ConnectList.remove( j );
                                // Same restart as for head a, so every connect touching the block
                                // is removed.
                                j = -1;
                            }
                        }

                        // The block's connects are removed first, then its plotter and listener
                        // are closed, and only then is it dropped from the list.
                        control.closePlotter();
                        control.deleteListener();
                        ControlList.remove( i );
                        observer_2.DrawPanel.resetDesktop();
                        // The scan starts over after each removal, so several marked blocks are
                        // all removed in the same cycle. The desktop is reset once per removed
                        // block.
                        i = -1;
                    }
                }

                // Modes 0 and 2 run one pass per cycle, all other modes two
                i = 2;
                // With the mode fixed at 2 this always gives one pass. A two-pass mode would move
                // values one more block along a chain per cycle.
                if ( ( mode == 0 ) || ( mode == 2 ) )
                    i = 1;

                int val;
                if ( mode <= 1 )
                {

                    // Modes 0 and 1: set all inputs, then calculate all blocks, then pass all outputs
                    for ( val = 0; val < i; val++ )
                    {
                        // In the phased modes every block reads its inputs before any block
                        // calculates, so a value reaches the next block only on the next pass. The
                        // list order does not affect the result here.
                        ControlList.forEach( ( control ) ->
                               {
                                   for ( int input = 0; input < control.getNumberOfInput(); input++ )
                                   {
                                       boolean connect_found = false;
                                       for ( Connect connect : ConnectList )
                                       {
                                           if ( connect.get_head_a_id_hash() == control.getId_hash() )
                                               if ( connect.get_head_a_input() == input )
                                               {
                                                   // If several connects feed the same input, the last
                                                   // one in ConnectList sets the value.
                                                   control.setValue( connect.get_head_a_input(), connect.get_value() );
                                                   connect_found = true;
                                               }
                                           if ( connect.get_head_b_id_hash() == control.getId_hash() )
                                               if ( connect.get_head_b_input() == input )
                                               {
                                                   control.setValue( connect.get_head_b_input(), connect.get_value() );
                                                   connect_found = true;
                                               }
                                       }
                                       // An input with no connect is reset on every pass, so a
                                       // removed connect leaves no stale input behind.
                                       if ( !connect_found )
                                           control.resetValue( input );
                                   }
                               } );

                        ControlList.forEach( ( control ) ->
                               {
                                   control.calcControl();
                               } );

                        for ( Control control : ControlList )
                        {
                            for ( Connect connect : ConnectList )
                            {
                                if ( connect.get_head_a_id_hash() == control.getId_hash() )
                                    if ( connect.get_head_a_output() != -1 ) // -1 = no output
                                    {
                                        Value output_value = control.getValue( connect.get_head_a_output() );
                                        // A null output leaves the connect's previous value in
                                        // place.
                                        if ( output_value != null )
                                            connect.get_value().setParameter( output_value.getPacket() );

                                    }
                                if ( connect.get_head_b_id_hash() == control.getId_hash() )
                                    if ( connect.get_head_b_output() != -1 ) // -1 = no output
                                    {
                                        Value output_value = control.getValue( connect.get_head_b_output() );
                                        if ( output_value != null )
                                            connect.get_value().setParameter( output_value.getPacket() );

                                    }
                            }
                        }
                    }
                } else
                {
                    // Other modes: each block sets its inputs, calculates and passes its outputs in turn


                    for ( val = 0; val < i; val++ )
                    {
                        // In the interleaved mode a block sees outputs that earlier blocks in the
                        // list produced in the same pass. That is why the list order, set by the
                        // positionFunctionBlock methods, matters.
                        ControlList.forEach( ( control ) ->
                               {
                                   for ( int input = 0; input < control.getNumberOfInput(); input++ )
                                   {
                                       boolean connect_found = false;
                                       for ( Connect connect : ConnectList )
                                       {
                                           if ( connect.get_head_a_id_hash() == control.getId_hash() )
                                               if ( connect.get_head_a_input() == input )
                                               {
                                                   control.setValue( connect.get_head_a_input(), connect.get_value() );
                                                   connect_found = true;
                                               }
                                           if ( connect.get_head_b_id_hash() == control.getId_hash() )
                                               if ( connect.get_head_b_input() == input )
                                               {
                                                   control.setValue( connect.get_head_b_input(), connect.get_value() );
                                                   connect_found = true;
                                               }

                                       }
                                       // Unconnected inputs are reset here too, before the block
                                       // calculates.
                                       if ( !connect_found )
                                           control.resetValue( input );
                                   }

                                   // The block calculates right after its own inputs are set,
                                   // before the next block in the list reads anything.
                                   control.calcControl();

                                   for ( Connect connect : ConnectList )
                                   {
                                       if ( connect.get_head_a_id_hash() == control.getId_hash() )
                                           if ( connect.get_head_a_output() != -1 ) // -1 = no output
                                           {
                                               Value output_value = control.getValue( connect.get_head_a_output() );
                                               if ( output_value != null )
                                                   connect.get_value().setParameter( output_value.getPacket() );

                                           }
                                       if ( connect.get_head_b_id_hash() == control.getId_hash() )
                                           if ( connect.get_head_b_output() != -1 ) // -1 = no output
                                           {
                                               Value output_value = control.getValue( connect.get_head_b_output() );
                                               // Outputs are written at once, so blocks later in
                                               // the list pick them up in this same pass.
                                               if ( output_value != null )
                                                   connect.get_value().setParameter( output_value.getPacket() );

                                           }
                                   }
                               } );
                    }
                }


                // With counter_draw starting at 0, the first redraw comes on the sixth cycle and
                // then every fifth cycle. Each cycle takes at least the 10 ms sleep.
                if ( counter_draw >= 5 )
                {
                    counter_draw = 0;
                    // A hidden panel is not redrawn, but the counter is still reset.
                    if ( observer_2.DrawPanel.isShowing() )
                    {
                        observer_2.DrawPanel.resetDesktop();
                        observer_2.DrawPanel.updateUI();
                        observer_2.DrawPanel.repaint();
                    }
                }
                counter_draw += 1;
            } catch ( InterruptedException ex )
            {
                Logger.getLogger( OmniControl.class.getName() ).log( Level.SEVERE, null, ex );
            } finally
            {
                // The lock is released on every path, so the reorder methods can run between
                // cycles.
                observer_2.writeLock.unlock();
            }
        }

        // Elements are deleted only after observer_quit ends the loop, and the frame is disposed
        // last.
        observer_2.deleteAllElements();
        observer_2.dispose();
    }



}
