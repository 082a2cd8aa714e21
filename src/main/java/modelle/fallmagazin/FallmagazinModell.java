/*
 * Simulates a stone magazine made of four parts. A vertical stack of stones feeds a two-slot
 * pusher driven by one cylinder position. A second cylinder (the punch) is a rectangle that stops
 * motion while a stone overlaps it. A chute carries stones out. calc is the single step function:
 * it moves both cylinders by elapsed wall-clock time, sets B1 (pusher beyond 0.98) and B2 (pusher
 * beyond 0.38, or a rear-slot stone not yet past x 150), feeds the bottom stone, shifts stones
 * between slots and chute, and advances the chute stone. Mutators hold the write lock;
 * getFallLagerList copies under the read lock, while other getters read fields unlocked.
 */
package modelle.fallmagazin;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import modelle.utilities.SimulationStein;

public class FallmagazinModell {

	
	private ReadWriteLock lock = new ReentrantReadWriteLock();
	private Lock writeLock = lock.writeLock();

	
	/**
	 * Index 0 is the bottom stone at POS_BASIS_FALLLAGER. Schieber[0] is the rear slot filled from
	 * the stack, Schieber[1] the front slot, and RutscheStein is the single stone on the chute.
	 */
	private List<SimulationStein> FallLager;
	private SimulationStein Schieber[];
	private SimulationStein RutscheStein;
	
	private final static Point POS_BASIS_FALLLAGER = new Point(120, 90);
	private final static Point POS_BASIS_ARM = new Point(265, 75);
	private final static int HOEHE_SCHIEBER = 22;
	private final static int STEIN_RADIUS = 25;
	/**
	 * Pusher travel spans 1.5 stone diameters: x = 120 + Stellung_1V1 * 25 * 2 * 1.5 = 120 + 75 *
	 * Stellung_1V1, so 0.667 gives x 170 and 1 gives x 195.
	 */
	private final static double STEINE_IM_SCHIEBER = 1.5;
	/**
	 * Multiplied by 4 in calc, the pusher covers 0.24 of its stroke per second (about 4.2 s end to
	 * end) and the punch 1.6 per second (about 0.6 s).
	 */
	private final static double SchieberDrossel = 0.06;
	private final static double StanzeDrossel = 0.4;
	/**
	 * Cycles 0, 1, 2 over every stone ever created, so colours keep rotating across reset and
	 * insertNewStone.
	 */
	private int SteinFarbe = 0;
	private double LastTime = 0;
	/**
	 * -1 means the next feed is not yet scheduled. It starts at 0, so the first feed needs no 50
	 * ms wait.
	 */
	private double FallTime = 0;
	
	
	
	//Ausgangssignale 
	private boolean 
		B1, 
		B2,
		S1;
	
	//Eingangssignale
	private boolean 
		M11,
		M12,
		M21;
	
	//Simulationswerte 
	private boolean
		P1,
		P2,
		SchieberEinfahren = true;
	
	private double 
		Stellung_1V1 = 0,
		Stellung_2V1 = 0,
		move_rutsch_stein = 0;	//Weg des Steines auf der Rutsche
	
	/**
	  * getter fuer Simulationswerte
	  */
	public double get1V1(){ return Stellung_1V1;}
	public double get2V1(){ return Stellung_2V1;}

	
	public void set1M1(boolean data){ M11 = data; }
	public boolean get1M1(){ return M11; }
	public void set1M2(boolean data){ M12 = data; }
	public boolean get1M2(){ return M12; }
	public void set2M1(boolean data){ M21 = data; }
	public boolean get2M1(){ return M21; }
	
	public boolean getB1(){ return B1; }
	public boolean getB2(){ return B2; }
	
	
	
	
	/**
	 * Adds at most one stone per call, and only while fewer than three wait. An empty stack gets
	 * one at the base; otherwise the new stone goes one bottom-stone height above the top one.
	 * With three or more waiting, nothing happens.
	 */
	public void insertNewStone()
	{
		writeLock.lock();
		try{
		if (FallLager.isEmpty()){
			SimulationStein pe = new SimulationStein();
			pe.setColor(SteinFarbe++);
			pe.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
		}
		else if (FallLager.size() < 3){
			SimulationStein pe = new SimulationStein();
			pe.move(
					POS_BASIS_FALLLAGER.x, 
					FallLager.get(FallLager.size()-1).getY()-FallLager.get(0).getHoehe());
			pe.setColor(SteinFarbe++);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
		}
		}finally { writeLock.unlock(); }
	}
	
	
	/**
	 * Unlike reset, this leaves cylinder positions and the pusher direction latch unchanged.
	 */
	public void deleteAllStones()
	{
		writeLock.lock();
		try{
		Schieber[0] = null;
		Schieber[1] = null;
		RutscheStein = null;
		FallLager.clear();
		}finally { writeLock.unlock(); }
	}
	
	
	/**
	 * Returns a copy of the list taken under the read lock.
	 */
	public List<SimulationStein> getFallLagerList()
	{
		lock.readLock().lock();
		try {
			return new ArrayList<>(FallLager);
		}finally { lock.readLock().unlock(); }
	}
	
	
	public SimulationStein getSchieberStein(int nr)
	{
		if (nr == 0)
			return Schieber[0];
		else if (nr == 1)
			return Schieber[1];
		else return null;
	}
	
	
	public SimulationStein getRutscheStein()
	{
		return RutscheStein;
	}
	
	
	public double getSchieberValue() {
		
		return 0;
	}

	
	
	/**
	 * Erzeugt das Modell mit vier Steinen im Fallmagazin
	 */
	public FallmagazinModell()
	{
		FallLager = new ArrayList<SimulationStein>();
		Schieber = new SimulationStein[2];
		
		// erster Stein
		SimulationStein pe = new SimulationStein();
		pe.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
		pe.setColor(SteinFarbe++);
		if (SteinFarbe > 2) SteinFarbe = 0;
		FallLager.add(pe);
		
		// 2. Stein
		pe = new SimulationStein();
		// Each stone sits one bottom-stone height above the previous one, so y shrinks up the
		// stack.
		pe.move(
				POS_BASIS_FALLLAGER.x, 
				FallLager.get(0).getY() - FallLager.get(0).getHoehe());
		pe.setColor(SteinFarbe++);
		if (SteinFarbe > 2) SteinFarbe = 0;
		FallLager.add(pe);
		
		// 3. Stein
		pe = new SimulationStein();
		pe.move(
				POS_BASIS_FALLLAGER.x, 
				FallLager.get(1).getY() - FallLager.get(0).getHoehe());
		pe.setColor(SteinFarbe++);
		if (SteinFarbe > 2) SteinFarbe = 0;
		FallLager.add(pe);
		
		// 4. Stein
		pe = new SimulationStein();
		pe.move(
				POS_BASIS_FALLLAGER.x, 
				FallLager.get(2).getY() - FallLager.get(0).getHoehe());
		pe.setColor(SteinFarbe++);
		if (SteinFarbe > 2) SteinFarbe = 0;
		FallLager.add(pe);
		
		Schieber[0] = null;
		Schieber[1] = null;
		
		// Allgemeine Daten
		Stellung_1V1 = 0;
		Stellung_2V1 = 0;
	}

	
	public int getFallLagerSize()
	{
		return FallLager.size();
	}
	
	
	/**
	 * Depends only on the pusher position, not on any stone.
	 */
	public int hash(){
		int hash = 0;
		hash ^= String.valueOf(this.Stellung_1V1).hashCode();
		return hash;
	}
	
	
	/**
	 * Builds the same four-stone stack as the constructor and latches the pusher to retract. The
	 * colour counter is not restarted.
	 */
	public void reset(){
		writeLock.lock();
		 try{
			Schieber[0] = null;
			Schieber[1] = null;
			RutscheStein = null;
			Stellung_1V1 = 0;
			Stellung_2V1 = 0;
			FallLager.clear();
			SchieberEinfahren = true;
			
			// erster Stein
			SimulationStein pe = new SimulationStein();
			pe.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
			pe.setColor(SteinFarbe++);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
			
			// 2. Stein
			pe = new SimulationStein();
			pe.move(
					POS_BASIS_FALLLAGER.x, 
					FallLager.get(0).getY() - FallLager.get(0).getHoehe());
			pe.setColor(SteinFarbe++);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
			
			// 3. Stein
			pe = new SimulationStein();
			pe.move(
					POS_BASIS_FALLLAGER.x, 
					FallLager.get(1).getY() - FallLager.get(0).getHoehe());
			pe.setColor(SteinFarbe++);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
			
			// 4. Stein
			pe = new SimulationStein();
			pe.move(
					POS_BASIS_FALLLAGER.x, 
					FallLager.get(2).getY() - FallLager.get(0).getHoehe());
			pe.setColor(SteinFarbe++);
			if (SteinFarbe > 2) SteinFarbe = 0;
			FallLager.add(pe);
		}finally { writeLock.unlock(); }
	}

	
	
	/**
	 * Checks both slot stones and the chute stone against the punch rectangle, with its
	 * coordinates truncated to int.
	 */
	private boolean checkCollision(){
		if (Schieber[0] != null &&
				Schieber[0].checkForIntersection(
						(int)getZylinderStanze().getX(), 
						(int)getZylinderStanze().getY(), 
						(int)getZylinderStanze().getWidth(), 
						(int)getZylinderStanze().getHeight()))
			return true;
		if (Schieber[1] != null && 
				Schieber[1].checkForIntersection(
						(int)getZylinderStanze().getX(), 
						(int)getZylinderStanze().getY(), 
						(int)getZylinderStanze().getWidth(), 
						(int)getZylinderStanze().getHeight()))
			return true;
		if (RutscheStein != null &&
				RutscheStein.checkForIntersection(
						(int)getZylinderStanze().getX(), 
						(int)getZylinderStanze().getY(), 
						(int)getZylinderStanze().getWidth(), 
						(int)getZylinderStanze().getHeight()))
			return true;
		
		return false;
	}
	
	
	/**
	  * get Rectangle (Rechteck)
	  */
	public Rectangle2D getZylinderStanze(){
		// Only y moves, from 28 when retracted to 55 when fully extended (28 + 27).
		return new Rectangle2D.Double(192,28+ Stellung_2V1*27.,7,52);
	}
	
	
	/**
	 * calc positions von einzelne Elemente
	 */
	public void calc(){
				writeLock.lock();
		try{
		
		// Time is in seconds. Cylinder motion scales with delta_time, while the chute stone below
		// advances a fixed amount per call. The first call (LastTime still 0) counts as no time passed.
		double Actual_Time = System.nanoTime() / Math.pow(10, 9);
		double delta_time = (LastTime == 0) ? 0 : Actual_Time - LastTime;
		
		
		
		
		
		
		
		
		//---------------------- Aktoren behandeln ----------------------------
		boolean ausnahme = false;
		// ausnahme becomes true only when both slots hold stones that do not overlap each other.
		// It then lets the pusher extend even while checkCollision reports a hit.
		if (Schieber[0] != null && Schieber[1] != null){
			ausnahme = !Schieber[0].checkForIntersection(
					(int)Schieber[1].getPolygon().getBounds2D().getX(), 
					(int)Schieber[1].getPolygon().getBounds2D().getY(), 
					(int)Schieber[1].getPolygon().getBounds2D().getHeight(), 
					(int)Schieber[1].getPolygon().getBounds2D().getWidth());
		}
		
		//----------------------
		//	Zylinder Schieber
		//----------------------
		
		if (M11 && !M12)
			SchieberEinfahren = false;
		if (!M11 && M12)
			SchieberEinfahren = true;
		
		// The direction latch works as follows: 1M1 alone extends, 1M2 alone retracts, and both or
		// neither keep the last direction. Extension clamps at exactly 1. Retraction ignores
		// collisions and may step below 0 for one call; the next call snaps it to exactly 0, which
		// feeding requires.
		if (!SchieberEinfahren){
			if (!checkCollision() || ausnahme){
				if (Stellung_1V1 < 1- delta_time* SchieberDrossel*4)
					Stellung_1V1 += delta_time * SchieberDrossel*4;
				else Stellung_1V1 = 1;
			}
		}
		
		if (SchieberEinfahren){
			if (Stellung_1V1 > 0)
				Stellung_1V1 -= delta_time * SchieberDrossel*4;
			else Stellung_1V1 = 0;
		}
		
		
		
		
		
		//----------------------------
		//     Zylinder Staenze
		//----------------------------
		if (M21){
			// A stone overlapping the punch halts its extension mid-stroke; retraction is never
			// blocked.
			if (!checkCollision()){
				if (Stellung_2V1 < 1- delta_time * StanzeDrossel* 4)
					Stellung_2V1 += delta_time * StanzeDrossel * 4;
				else Stellung_2V1 = 1;
			}
		}
		else
		{
			if (Stellung_2V1 > 0)
				Stellung_2V1 -= delta_time * StanzeDrossel * 4;
			else Stellung_2V1 = 0;
		}

		
		
	
		
		
		
		//-----------------------------------
		//          Ausgangssignale 
		//-----------------------------------
		B1 = Stellung_1V1 > 0.98;
		
		// B2
		if (Stellung_1V1 > 0.38)
			B2 = true;
		else if(Schieber[0] == null)
			B2 = false;
		else B2 = !(Schieber[0].getX() > POS_BASIS_FALLLAGER.x + STEIN_RADIUS + 5);
		
		
		
		
		
		
		
		
		
		
		//----------------------- Verschieben von Schieber -----------------------
		
		
		// -- 1) Naechsten Stein in Schieber platzieren --
		if (!FallLager.isEmpty() && Schieber[0] == null){
			// Feeding takes at least two calls after a previous feed. The first arms FallTime 50
			// ms ahead. A later call, once that time has passed and the pusher is at exactly 0,
			// moves the bottom stone into the rear slot at y 112 (90 + 22) and shifts every
			// remaining stone by one stone height.
			if (FallTime == -1 )
				FallTime = Actual_Time + 0.05;
			else if (FallTime < Actual_Time && 	// rechtzeitig Einstellungen checken
					Schieber[0] == null  && 	// erster Platz im Schieber muss frei sein
					Stellung_1V1 == 0){			// Schieber muss IN Position sein
				Schieber[0] = FallLager.get(0);
				Schieber[0].setY(POS_BASIS_FALLLAGER.y + HOEHE_SCHIEBER);
				Schieber[0].setX(POS_BASIS_FALLLAGER.x);
				FallLager.remove(Schieber[0]);
				// Verschieben von alle andere Steine (Fallslager)
				for (int i=0; i<FallLager.size(); i++)
					FallLager.get(i).move(0, Schieber[0].getHoehe());
				FallTime = -1;
			}
		}
		
		
		
		
		
		
		// -- 2) Verschieben, wenn Steine schon in Schieber stehen --
		if (Schieber[0] != null || Schieber[1] != null){
			
			// nur ein Stein auf dem ersten Platz im Schieber
			if (Schieber[0] != null && Schieber[1] == null){
				// A lone rear stone follows the pusher's x forward, never backward. At 0.667 (x
				// 170) the position clamps and the stone passes to the front slot, freeing the
				// rear slot for the next feed after retraction.
				if (!SchieberEinfahren){ // nach vorne schieben
					if (Stellung_1V1 < 0.667 - delta_time * SchieberDrossel*4){
						double lokale_x_position = POS_BASIS_FALLLAGER.x + Stellung_1V1* STEIN_RADIUS *  2 * STEINE_IM_SCHIEBER;
						if (Schieber[0].getX() < lokale_x_position)
							Schieber[0].setX((int)lokale_x_position);
					} else {
						Stellung_1V1 = 0.667; // Stein am Rand des Kernes
						Schieber[0].setX((int)(POS_BASIS_FALLLAGER.x + Stellung_1V1* STEIN_RADIUS *  2 * STEINE_IM_SCHIEBER));
						Schieber[1] = Schieber[0]; // 2. Stein in Schieber verschieben
						Schieber[0] = null;
					}
				}
			} 
			// erster Platz im Schieber leer
			else if(Schieber[0] == null && Schieber[1] != null){
				// The front stone is carried on to x 195 at full extension.
				if (!SchieberEinfahren){ // nach vorne schieben
					if (Stellung_1V1 < 1 - delta_time * SchieberDrossel*4){
						double lokale_x_position = POS_BASIS_FALLLAGER.x + Stellung_1V1 * STEIN_RADIUS *  2  * STEINE_IM_SCHIEBER;
						if (Schieber[1].getX() < lokale_x_position)
							Schieber[1].setX((int)lokale_x_position);
					} else {
						Stellung_1V1 = 1;// Stein in Stanzposition
						Schieber[1].setX((int)(POS_BASIS_FALLLAGER.x + Stellung_1V1* STEIN_RADIUS *  2 * STEINE_IM_SCHIEBER));
					}
				}
			}
			// 2 Steine in Schieber
			else if(Schieber[0] != null && Schieber[1] != null){
				// With both slots full, the rear stone drives the front one, which is kept at
				// least one diameter (50 px) ahead. At 0.667 the front stone goes to the chute and
				// the rear one becomes the front.
				if (!SchieberEinfahren){ // nach vorne schieben
					if (Stellung_1V1 < 0.667 - delta_time * SchieberDrossel*4){
						double lokale_x_position = POS_BASIS_FALLLAGER.x + Stellung_1V1* STEIN_RADIUS *  2 * STEINE_IM_SCHIEBER;
						if (Schieber[0].getX() < lokale_x_position){
							Schieber[0].setX((int)lokale_x_position);
							// Verhindern, dass Steine ueberlagert sind
							if (Schieber[1].getX() - Schieber[0].getX() <= STEIN_RADIUS*2)
								Schieber[1].setX(Schieber[0].getX() + STEIN_RADIUS*2);
						}
					} else {
						Stellung_1V1 = 0.667;
						Schieber[0].setX((int)(POS_BASIS_FALLLAGER.x + Stellung_1V1* STEIN_RADIUS *  2 * STEINE_IM_SCHIEBER));
						RutscheStein = Schieber[1];
						Schieber[1] = Schieber[0];
						Schieber[0] = null;
					}
				}
			}
		}
		
		
		
		
		
		
		
		
		// Stein auf der Rutsche bewegen
		if (RutscheStein != null){
			// Moves a fixed 0.5 px per call regardless of elapsed time, from x 223 to 313. After
			// 180 calls the offset reaches 90 and the stone leaves the model.
			move_rutsch_stein+=0.5;
			RutscheStein.setX((int)( 223. + move_rutsch_stein));
			if (move_rutsch_stein >= 90){
				move_rutsch_stein = 0; //Reset, bereit fuer neue Bewegung
				RutscheStein = null; //Stein aus dem System nehmen
			}
		}
		
					
		
		
		
		// Stored last so the next call's delta spans the whole time since this step.
		LastTime = Actual_Time;
		}finally { writeLock.unlock(); }
		
	}
	
	
	
}
