/*
 * Simulates stones on a belt. Stones are added at the left start, and while K2 is set, calc moves
 * them along x at 35 units per second of wall-clock time, toward larger x when K3 is clear and
 * toward smaller x when it is set. calc also drives a magnet state from K1, reports whether any
 * stone is under the optical sensor (BOpt) or a silver stone is under the inductive sensor (BInd),
 * drops stones that leave the belt, and turns a stone pushed off by the magnet into the falling
 * Abwurf. The methods that change the stone list take the write lock, and getTransportband returns
 * a new list of the same stones for readers to iterate. Every box starts at y 0, so intersections
 * depend only on x overlap.
 */
package modelle.transportband;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import modelle.utilities.SimulationStein2;

public class TransportbandModell {
    
    /**
     * The mutating methods take the write lock; getTransportband hands out a copy taken under the
     * read lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock writeLock = lock.writeLock();
    

    /**
     * Stones now on the belt, in insertion order, changed only under the write lock.
     */
    private final List<SimulationStein2> Transportband; 
    /**
     * Stone pushed off by the magnet, falling until its Y passes 180, or null when none is
     * falling. Only one falls at a time, and a newly pushed stone replaces it.
     */
    private SimulationStein2 Abwurf;
    /**
     * Seconds from System.nanoTime at the end of the last calc; 0 means calc has not run yet.
     */
    private double LastTime = 0.00;

    
    public List<SimulationStein2> getTransportband()
    {  
        lock.readLock().lock();
        try {
            return new ArrayList<>(Transportband);
        } finally {
            lock.readLock().unlock();
        }
    }

    public SimulationStein2 getAbwurf() {
        return Abwurf;
    }

    public boolean isK1() {
        return K1;
    }

    public void setK1(boolean K1) {
        this.K1 = K1;
    }

    public boolean isK2() {
        return K2;
    }

    public void setK2(boolean K2) {
        this.K2 = K2;
    }

    public boolean isK3() {
        return K3;
    }

    public void setK3(boolean K3) {
        this.K3 = K3;
    }

    public boolean isBInd() {
        return BInd;
    }

    public boolean isBOpt() {
        return BOpt;
    }
    
   
    /**
     * Inputs set from outside: K1 drives the magnet, K2 lets the stones move, and K3 picks the
     * direction (set means toward smaller x).
     */
    private boolean K1;
    private boolean K2;
    private boolean K3;
    /**
     * Sensor results, recomputed at the end of every calc.
     */
    private boolean BInd;
    private boolean BOpt;
    
    
    /**
     * Belt geometry in x units: stones enter at x 25 and are dropped at x >= 400 (375 + 25) or x <
     * 25. Each sensor zone and the magnet zone starts at its START x and spans its BREITE.
     */
    private static final int STEIN_RADIUS = 25;
    private static final Point POS_START = new Point (STEIN_RADIUS, 90);
    private static final int BAND_LENGTH = 375;
    private static final int BAND_SPEED = 35;
    private static final int SENSOR_OPTIK_START = 20;
    private static final int SENSOR_OPTIK_BREITE = 10;
    private static final int SENSOR_INDUKTIV_START = 150;
    private static final int SENSOR_INDUKTIV_BREITE = 10;
    
    
    /**
     * BLOCK means K1 is set but a stone still sits under the magnet; AN is entered only once the
     * magnet zone is clear.
     */
    private static final int MAGNET_POS_AUS = 0;
    private static final int MAGNET_POS_BLOCK = 1;
    private static final int MAGNET_POS_AN = 2;
    
    private int MagnetPosState = MAGNET_POS_AUS;
    private static final int MAGNET_START = 280;
    private static final int MAGNET_BREITE = 20;
    
    /**
     * Next color for insertNewStone, cycling through 0, 1 and 2.
     */
    private int SteinFarbe = 0;

    public int getBandLength() {
        return BAND_LENGTH;
    }

    public int getSensorOptikStart() {
        return SENSOR_OPTIK_START;
    }

    public int getSensorOptikBreite() {
        return SENSOR_OPTIK_BREITE;
    }

    public int getSensorInduktivStart() {
        return SENSOR_INDUKTIV_START;
    }

    public int getSensorInduktivBreite() {
        return SENSOR_INDUKTIV_BREITE;
    }

    public int getMagnetStart() {
        return MAGNET_START;
    }

    public int getMagnetBreite() {
        return MAGNET_BREITE;
    }

    /**
     * One of the MAGNET_POS constants: 0 off, 1 blocked, 2 on.
     */
    public int getMagnetStatus() {
        return MagnetPosState;
    }
    
    /**
     * Adds a stone at the start only if it overlaps no stone already on the belt; otherwise
     * nothing changes and the color does not advance. Successful inserts get colors 0, 1, 2, 0 and
     * so on, because SteinFarbe is post-incremented and reset to 0 once it passes 2.
     */
    public void insertNewStone()
    {
        this.writeLock.lock();
        try
        {
        
            SimulationStein2 stein = new SimulationStein2();
            stein.move(POS_START.x, POS_START.y);
            
            boolean isStartFrei = true;

            for(SimulationStein2 BandStein : Transportband)
            {
                // Each existing stone is tested with its full diameter as the width, so a stone
                // that still covers the start blocks the insert.
                if(stein.checkForIntersection(BandStein.getX(), BandStein.getY(), BandStein.getRadius() * 2, BandStein.getHoehe()))
                {
                  isStartFrei = false;
                }
            }
            if(isStartFrei)
            {
              stein.setColor(SteinFarbe++);
              if(SteinFarbe > 2)
              {
                  SteinFarbe=0;
              }
              Transportband.add(stein);
            }
        
        }
        finally
        {
            this.writeLock.unlock();
        }
        
    }
    
    /**
     * Same start check as insertNewStone, but with the fixed color 2 and without advancing the
     * rotation.
     */
    public void insertRedStone()
    {
        this.writeLock.lock();
        try
        {
            SimulationStein2 stein = new SimulationStein2();
            stein.move(POS_START.x, POS_START.y);
            
            boolean isStartFrei = true;

            for(SimulationStein2 BandStein : Transportband)
            {
                if(stein.checkForIntersection(BandStein.getX(), BandStein.getY(), BandStein.getRadius() * 2, BandStein.getHoehe()))
                {
                  isStartFrei = false;
                }
            }
            if(isStartFrei)
            {
              stein.setColor(2);
              Transportband.add(stein);
            }
        
        }
        finally
        {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Same start check, with the fixed color 0.
     */
    public void insertBlackStone()
    {
        this.writeLock.lock();
        try
        {
            SimulationStein2 stein = new SimulationStein2();
            stein.move(POS_START.x, POS_START.y);
            boolean isStartFrei = true;

            for(SimulationStein2 BandStein : Transportband)
            {
                if(stein.checkForIntersection(BandStein.getX(), BandStein.getY(), BandStein.getRadius() * 2, BandStein.getHoehe()))
                {
                  isStartFrei = false;
                }
            }
            if(isStartFrei)
            {
              stein.setColor(0);
              Transportband.add(stein);
            }
        }
        finally
        {
            this.writeLock.unlock();
        }
    }
    
    /**
     * Same start check, with the fixed color 1.
     */
    public void insertMetallStone()
    {
        this.writeLock.lock();
        try
        {
            SimulationStein2 stein = new SimulationStein2();
            stein.move(POS_START.x, POS_START.y);
            boolean isStartFrei = true;

            for(SimulationStein2 BandStein : Transportband)
            {
                if(stein.checkForIntersection(BandStein.getX(), BandStein.getY(), BandStein.getRadius() * 2, BandStein.getHoehe()))
                {
                  isStartFrei = false;
                }
            }
            if(isStartFrei)
            {
              stein.setColor(1);
              Transportband.add(stein);
            }
        }
        finally
        {
            this.writeLock.unlock();
        }
    }
    
    public void deleteAllStones()
    {
        this.writeLock.lock();
        try
        {
        }
        finally
        {
            this.writeLock.unlock();
        }
        
    }
    
    
    public TransportbandModell ()
    {
        Transportband= new ArrayList<> ();
        Abwurf = null;
    }
    
    
    
    
    public int hash ()
    {
        return 0;
    }
    
    /**
     * Clears the belt and the falling stone; LastTime, the magnet state and the flags are kept, so
     * the next calc measures time from the previous step.
     */
    public void reset ()
    {
        this.writeLock.lock();
        try
        {
            this.Transportband.clear();
            Abwurf = null;
        }
        finally
        {
            this.writeLock.unlock();
        }
    }
    
    
    
    /**
     * One simulation step under the write lock: magnet state from K1, then per-stone sensing and
     * movement, then the flags, removals and the falling stone, in that order. Sensing happens
     * before each stone moves, so the flags reflect positions at the start of this step.
     */
    public void calc()
    {
        this.writeLock.lock();
        try
        {
            // Time is in seconds. The very first call (LastTime still 0) counts as no time passed,
            // so stones laid on the belt before the simulation starts stay where they are.
            double Actual_Time =(System.nanoTime()/1000000000.0);
            // For example, calls 0.1 s apart give a delta of 0.1 and a move of 3.5 units, while a
            // 2 s pause between calls moves stones 70 units in one step.
            double delta_time = (LastTime == 0.00) ? 0.0 : Actual_Time - LastTime;
            
            boolean foundSilverOnInduktion = false;
            boolean foundStoneOnOptik = false;
            
            SimulationStein2 toTrash = null;
            
            int lokalMagnetPosState = MAGNET_POS_AUS;
            
            // While K1 is set, the zone x 280..299 is checked each step until it is clear. Once
            // the magnet is AN the check stops, and it stays on until K1 clears, even if a stone
            // later reaches it.
            if(K1)
            {   
                if(this.MagnetPosState != MAGNET_POS_AN)
                {
                   
                    Rectangle boxMagnet = new Rectangle();
                    boxMagnet.setBounds(MAGNET_START, 0, MAGNET_BREITE, 10);
                    
                    for(SimulationStein2 BandStein : Transportband)
                    {
                        Rectangle boxStein = new Rectangle();
                        boxStein.setBounds(BandStein.getX()-BandStein.getRadius(), 0, BandStein.getRadius()*2, 10);

                        if(boxStein.intersects(boxMagnet))
                        {
                            lokalMagnetPosState = MAGNET_POS_BLOCK;
                        }

                    }
                    if(lokalMagnetPosState == MAGNET_POS_AUS)
                    {
                       lokalMagnetPosState = MAGNET_POS_AN; 
                    }
                    this.MagnetPosState = lokalMagnetPosState;
                    
                }
                
            }
            else
            {
                this.MagnetPosState = MAGNET_POS_AUS;     
            }
            
            if(Transportband.isEmpty())
            {
                BOpt = false;
                BInd = false;
            }
            
            // Positions change inside this loop and inside the nested forEach, but no stone is
            // added or removed during the iteration, which the enhanced for needs to avoid a
            // ConcurrentModificationException; removals wait until after the loop.
            for(SimulationStein2 BandStein : Transportband)
            {
                        
                Rectangle boxStein = new Rectangle();
                Rectangle boxOptik = new Rectangle();
                Rectangle boxInduktion = new Rectangle();
                Rectangle boxMagnet = new Rectangle();

                boxStein.setBounds(BandStein.getX()-BandStein.getRadius(), 0, BandStein.getRadius()*2, 10);
                // Optical box x 20..29, inductive box x 150..159; their heights differ, but only x
                // overlap decides.
                boxOptik.setBounds(SENSOR_OPTIK_START, 0, SENSOR_OPTIK_BREITE, 80);
                boxInduktion.setBounds(SENSOR_INDUKTIV_START, 0, SENSOR_INDUKTIV_BREITE, 30);

                if(boxStein.intersects(boxOptik))
                {
                    foundStoneOnOptik = true;                  
                }

                if(boxStein.intersects(boxInduktion))
                {                   
                    if(BandStein.isSilver())
                    {
                        foundSilverOnInduktion = true;
                    }
                }

                // Stones move only while K2 is set. With K2 clear they stay put, yet LastTime
                // still advances, so the idle time is never added later.
                if(K2)
                {
                    double speedOVR = 1.0;
                    
                    
                    // A blocked magnet slows only the stones under it, to 35 * 0.2 = 7 units per
                    // second.
                    if(this.MagnetPosState == MAGNET_POS_BLOCK)
                    {
                        speedOVR = 0.2;
                    }
                    // K3 set: stones move toward smaller x, and an active magnet places a stone
                    // under it at x 325 instead of moving it.
                    if(K3)
                    {
                        // Magnet box x 280..300 in this direction.
                        boxMagnet.setBounds(MAGNET_START, 0, MAGNET_BREITE+1, 10);
                        switch(MagnetPosState)
                        {
                            case MAGNET_POS_AN:
                                if(boxStein.intersects(boxMagnet))
                                {
                                    BandStein.setX(325);
                                }
                                else
                                {
                                    BandStein.move(BAND_SPEED*delta_time*(-1.0), 0);
                                }
                                break;

                            case MAGNET_POS_BLOCK:

                                if(boxStein.intersects(boxMagnet))
                                {
                                    BandStein.move(BAND_SPEED*delta_time*(speedOVR)*(-1.0),0);
                                }
                                else
                                {
                                   BandStein.move(BAND_SPEED*delta_time*(-1.0),0); 
                                }
                                break;

                            default:
                                BandStein.move(BAND_SPEED*delta_time*(-1.0), 0);
                                break;
                        }

                        // Any other stone whose 5-wide strip, starting one unit right of its left
                        // edge, the moved stone overlaps is placed exactly one diameter to its
                        // right. For example, a mover at x 200 with radius 25 puts it at 250, so
                        // the two stones touch without overlapping.
                        Transportband.forEach((BandSteinIntern) -> 
                        {
                            Rectangle boxSteinIntern = new Rectangle();
                            boxSteinIntern.setBounds(BandSteinIntern.getX()-BandSteinIntern.getRadius()+1, 0, 5, 10);
                            if(BandSteinIntern != BandStein && boxStein.intersects(boxSteinIntern))
                            {
                                BandSteinIntern.setX(BandStein.getX()+(BandStein.getRadius()*2));
                            }

                        });
                        
                    }
                    else
                    {
                        // K3 clear: stones move toward larger x, and the magnet box is x 279..299.
                        boxMagnet.setBounds(MAGNET_START-1, 0, MAGNET_BREITE+1, 10);
                        
                        switch(MagnetPosState)
                        {
                            case MAGNET_POS_AN:
                                if(boxStein.intersects(boxMagnet))
                                {
                                    // the magnet pushes the stone off the belt
                                    BandStein.setX(254);
                                    // Only the last stone pushed off in this step is kept; it
                                    // leaves the list after the loop.
                                    toTrash = BandStein;
                                }
                                else
                                {
                                    BandStein.move(BAND_SPEED*delta_time,0);
                                }
                                break;

                            case MAGNET_POS_BLOCK:

                                if(boxStein.intersects(boxMagnet))
                                {
                                    BandStein.move(BAND_SPEED*delta_time*(speedOVR),0);
                                }
                                else
                                {
                                   BandStein.move(BAND_SPEED*delta_time,0); 
                                }
                                break;

                            default:
                                BandStein.move(BAND_SPEED*delta_time,0);
                                break;
                        }

                        // Mirror of the push above: the strip is the other stone's right-most 5
                        // units, and that stone is placed one diameter left of the mover.
                        Transportband.forEach((BandSteinIntern) -> 
                        {
                            Rectangle boxSteinIntern = new Rectangle();

                            boxSteinIntern.setBounds(BandSteinIntern.getX()+BandSteinIntern.getRadius()-5, 0, 5, 10);

                            if(BandSteinIntern != BandStein && boxStein.intersects(boxSteinIntern))
                            {
                                BandSteinIntern.setX(BandStein.getX()-(BandStein.getRadius()*2));
                            }

                        });
                    }
                }
            }
            
            BInd = foundSilverOnInduktion;
            BOpt = foundStoneOnOptik;
            
            // Drops stones past either end of the belt. After a removal the index becomes -1, so
            // the increment restarts the scan at 0 over the shifted list. A stone at the start x
            // 25 stays, because only x < 25 is dropped.
            for(int index = 0; index < Transportband.size();index++)
            {
                if(Transportband.get(index).getX() >= (BAND_LENGTH+STEIN_RADIUS))
                {
                    Transportband.remove(index);
                    index = -1;
                }
                else if(Transportband.get(index).getX() < STEIN_RADIUS)
                {
                    Transportband.remove(index);
                    index = -1;
                    
                }
                
            }
            
            // The pushed-off stone leaves the belt and becomes the falling stone, replacing any
            // stone still falling.
            if(toTrash != null)
            {
                this.Transportband.remove(toTrash);
                this.Abwurf = toTrash;
            }
            if(Abwurf != null)
            {
                // Falls at 50 units per second and is dropped once its Y passes 180.
                this.Abwurf.move(0, 50*delta_time);
                if(this.Abwurf.getY() > 180)
                {
                    Abwurf = null;
                }
            }
            // Updated on every call, even when no stone moved.
            this.LastTime = Actual_Time;
     
        }
        finally
        {
            this.writeLock.unlock();
        }

    }
}
