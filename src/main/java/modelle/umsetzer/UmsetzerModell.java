package modelle.umsetzer;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import modelle.utilities.SimulationStein;

/**
 * Zuständig für die Berechnung des Umsetzermodells (Schieber, Arm, Sauger und Steine).
 */
public class UmsetzerModell 
{
    //
    //Sperren Objekt fuer getnau ein beliebiiges Modell
    //
    private final ReadWriteLock lock = new ReentrantReadWriteLock();		//Sperre
    private final Lock writeLock = lock.writeLock();		//Zugriff schreibend
    private final Lock readLock  = lock.readLock();		//oder lesend
    //
    // Ausgangsklemmen der Umsetzerstation
    //
    private boolean G1LagerSchieber = false;			//G1 → B3 Lager - Schieber
    private boolean G2aArmInnen     = false;			//G2a → B4a Arm nach innen
    private boolean G2bArmAussen    = false;			//G2b → B4b Arm nach aussen
    private boolean G3aSaugerEin    = false;			//G3a → B1 Sauger Vakuum
    private boolean G3bSaugerAus    = false;			//G3b → B1 Sauger Vakuum

    //
    // Eingansklemmen der Umsetzerstation
    // Schalterstellungen
    //
    private boolean B1SaugerVakuum = false;			//G3a & !G3b → B1
    private boolean B2LagerWerkstueck = false;			//true Schieber Stein
    private boolean B3aLagerSchieberAus = false;		//Schieber Schalter
    private boolean B3bLagerSchieberEin = true;			//Schieber Schalter
    private boolean B4aArmEin = true;				//Arm Schalter
    private boolean B4bArmAus = false;				//Arm Schalter bei ausgefahrenem Arm
    private boolean SteinVerloren = false;			//Stein wurde verloren	
    private double SteinVerlorenZeit = 0.0;			//Wann verloren
    //Schieber und Arm Stellungen
    private double StellungSchieber = 0.0;			//0.0 : EIN; 1.0 AUS
    private double StellungArm = 0.0;				//0.0 : EIN; 1.0 AUS
    //Zeiten und Zustaende
    private double LastTime = 0.0;				//zuletzt gemessene Zeit
    private double FallTime = 0.0;				//Zeitspeicher zum Fall der Steine nach Lückenbildung
    private boolean Vakuum = false;				//Unterdruck am Sauger vorhanden
    private final double SchieberDrossel = 0.08;                //Geschwindigkeit des Schiebers
    private final double ArmDrossel = 0.05;                     //Geschwindigkeit des Armes
    
    private double SaugerOffsetX = 0;				//Ver'satz' des ansaugten Steins auf dem Sauger
    private double SaugerOffsetY = 0;				//Ver'satz' des ansaugten Steins auf dem Sauger
    private int SteinFarbe = 0;					//Farbe des nächsen Steins
    //
    // Steine in der Station
    //
    private final List<SimulationStein> FallLager;		//Fallager
    private final SimulationStein Schieber[];			//1,2 Stein Schieber
    private SimulationStein VakuumSaugerStein;			//Stein am Arm Sauger
    private SimulationStein RutscheStein;			//Stein auf Rutsche
    //
    // Kosntanten
    //
    private static final Point POS_BASIS_FALLLAGER = new Point(120,90);	//Position Basis Fallager
    private static final Point POS_BASIS_ARM = new Point(265,75);	//Position Basis Arm
    private static final int HOEHE_SCHIEBER = 22;			//Steine Schieber Höhe
    private static final int ARM_LAENGE = 70;				//Lange des Armes
    private static final int STEIN_RADIUS = 25;			//Steine Radius
    private static final double STEINE_IM_SCHIEBER = 1.5;		//im Schieber maximal so viel
    //
    // Berechnungen
    //
    private double move_rutsch_stein = 0;				//Fortschritt auf Rutsche 
    //
    private final Point PosKopfArm = new Point();			//Position Kopf

    public boolean isVakuum() {
      return Vakuum;
    }
    //************************************************************************
    public void insertNewStone()
    //
    //Neuen Stein in das Fallager einfuegen (hoechstens bis 3 Steine)
    //************************************************************************
    {
      // The first stone in an empty store sits at the base; each further one is stacked one stone
      // height above the top stone. The store holds at most 3 stones.
      writeLock.lock();
      try {
	if( FallLager.isEmpty() )            //falls Fallager leer ist
	{
	  SimulationStein tmp = new SimulationStein();
	  // Colours cycle through 0, 1, 2.
	  tmp.setColor(SteinFarbe++);
	  tmp.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
	  if( SteinFarbe > 2 )	//Farbwechsel
	  {
	      SteinFarbe = 0;
	  }
	  FallLager.add(tmp);		//firuge den Stein hinzu
	}
	else
	{
	  if( FallLager.size() < 3 )            //falls Fallager nicht voll ist
	  {
	    SimulationStein tmp = new SimulationStein();
	    tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(FallLager.size()-1).getY()-FallLager.get(0).getHoehe());
	    tmp.setColor(SteinFarbe++);
	    if( SteinFarbe > 2 )	//Farbwechsel
	    {
		SteinFarbe = 0;
	    }
	    FallLager.add(tmp);		//firuge den Stein hinzu
	  }
	}
      }
      finally {
	writeLock.unlock();
      }
    }
    //************************************************************************
    public void deleteAllStones()
    //
    //Alle beliebigen Steine tilgen
    //************************************************************************
    {
      writeLock.lock();
      try {
	Schieber[0] = null;			//Stein Schieber
	Schieber[1] = null;
	VakuumSaugerStein = null;		//Stein Arm Sauger
	RutscheStein = null;			//Stein Rutsche
	FallLager.clear();			//Fallager leeren
	B1SaugerVakuum = false;
      }
      finally {
	writeLock.unlock();
      }
    }
    //************************************************************************
    public List<SimulationStein> getFallLagerList() {
      // Returns a copy of the list taken under the read lock.
      readLock.lock();
      try {
	return new ArrayList<>(FallLager);
      }
      finally {
	readLock.unlock();
      }
    }
    //Lage von Steinen folgend dem Schieber oder dem Sauger
    public SimulationStein getSchieberStein(int index) {
      // Any index other than 0 or 1 returns null instead of throwing.
      if( index == 0 )
	return Schieber[0];
      else
      if( index == 1 )
	return Schieber[1];
      else
	return null;
    }
    //Lage von Steinen folgend dem Schieber oder dem Sauger
    public SimulationStein getVakuumSaugerStein() {
      return VakuumSaugerStein;
    }
    //Lage von Steinen folgend dem Schieber oder dem Sauger
    public SimulationStein getRutscheStein() {
      return RutscheStein;
    }
    //Schieberposition für die Darstellungsroutine (max 1.0)
    public double getSchieberValue() {
      return StellungSchieber;
    }

    //************************************************************************
    public UmsetzerModell()
    //
    //Konstruktionsroutine
    //************************************************************************
    {
    //Positionen setzen
      PosKopfArm.x = POS_BASIS_ARM.x-ARM_LAENGE;
      PosKopfArm.y = POS_BASIS_ARM.y;
    //Lagerelementinitialisierung
      FallLager = new ArrayList<>();		//Erzeuge eine dynmaische Liste
      Schieber = new SimulationStein[2];	//wir benötigen min. 2 Steinzeiger
      SimulationStein tmp = new SimulationStein();
      tmp.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
      tmp.setColor(SteinFarbe++);
      if( SteinFarbe > 2 )	//Farbwechsel
      {
	SteinFarbe = 0;
      }
      FallLager.add(tmp);
      tmp = new SimulationStein();
      // The constructor fills the store with 4 stones, one more than insertNewStone allows.
      tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(0).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
      tmp.setColor(SteinFarbe++);
      if( SteinFarbe > 2 )	//Farbwechsel
      {
	SteinFarbe = 0;
      }
      FallLager.add(tmp);
      tmp = new SimulationStein();
      tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(1).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
      tmp.setColor(SteinFarbe++);
      if( SteinFarbe > 2 )	//Farbwechsel
      {
	SteinFarbe = 0;
      }
      FallLager.add(tmp);
      tmp = new SimulationStein();
      tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(2).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
      tmp.setColor(SteinFarbe++);
      if( SteinFarbe > 2 )	//Farbwechsel
      {
	SteinFarbe = 0;
      }
      FallLager.add(tmp);
      Schieber[0] = null;
      Schieber[1] = null;
    }
    //************************************************************************
    public boolean getG1(){ return G1LagerSchieber; }
    public boolean getG2a(){ return G2aArmInnen; }
    public boolean getG2b(){ return G2bArmAussen; }
    public boolean getG3a(){ return G3aSaugerEin; }
    public boolean getG3b(){ return G3bSaugerAus; }

    public void setG1(boolean value){ G1LagerSchieber = value; }
    public void setG2a(boolean value){ G2aArmInnen = value; }
    public void setG2b(boolean value){ G2bArmAussen = value; }
    public void setG3a(boolean value){ G3aSaugerEin = value; }
    public void setG3b(boolean value){ G3bSaugerAus = value; }

    public boolean getLostStone(){ return SteinVerloren; }
    public boolean getB1(){ return B1SaugerVakuum; }
    public boolean getB2(){
      // Only B2 is read under the read lock; the other getters read without locking.
      readLock.lock(); 	//Lesesperre
      boolean b2 = B2LagerWerkstueck; 
      readLock.unlock();	//Lesesperre frei
      return b2;
    }
    public boolean getB3a(){ return B3aLagerSchieberAus; }
    public boolean getB3b(){ return B3bLagerSchieberEin; }
    public boolean getB4a(){ return B4aArmEin; }
    public boolean getB4b(){ return B4bArmAus; }

    public int getFallLagerSize() { return FallLager.size(); }

    public Point getArmBasis(){ return POS_BASIS_ARM; }
    public Point getArmKopf() { return PosKopfArm; }
    //************************************************************************
    public int hash()
    //
    //Fuer den Konfigurationsvergleich
    //************************************************************************
    {
      int ret = 0;
      // The two positions cancel out under XOR when they are equal, so the hash alone cannot show
      // every change in configuration.
      ret ^= String.valueOf(StellungSchieber).hashCode();
      ret ^= String.valueOf(StellungArm).hashCode();
      ret = ((String.valueOf(G1LagerSchieber)+" "+String.valueOf(G2aArmInnen)+" "+String.valueOf(G2bArmAussen)+" "+String.valueOf(G3aSaugerEin)+" "+String.valueOf(G3bSaugerAus)+" "+String.valueOf(B1SaugerVakuum)+" "+String.valueOf(B2LagerWerkstueck)+" "+String.valueOf(B3aLagerSchieberAus)+" "+String.valueOf(B3bLagerSchieberEin)+" "+String.valueOf(B4aArmEin)+" "+String.valueOf(B4bArmAus)).hashCode())^ret;
      return ret;
    }
    //************************************************************************
    public void reset()
    //
    //Parameter etc. auf Anfangswert setzen
    //************************************************************************
    {
	writeLock.lock();
	try {
	  //
	  B1SaugerVakuum = false;			//G3a & !G3b → B1
	  B2LagerWerkstueck = false;			//true Schieber Stein
	  B3aLagerSchieberAus = false;		//Schieber Schalter
	  B3bLagerSchieberEin = true;			//Schieber Schalter
	  B4aArmEin = true;				//Arm Schalter
	  B4bArmAus = false;				//Arm Schalter bei ausgefahrenem Arm
	  //Schieber und Arm Stellungen
	  StellungSchieber = 0.0;			//0.0 : EIN; 1.0 AUS
	  StellungArm = 0.0;				//0.0 : EIN; 1.0 AUS
	  SteinVerloren = false;
	  SteinVerlorenZeit = 0.0;
		Vakuum = false;				//Unterdruck am Sauger vorhanden

	  //
	  // Steine in der Station
	  //
	  Schieber[0] = null;			//Stein Schieber
	  Schieber[1] = null;
	  VakuumSaugerStein = null;	//Stein Arm Sauger
	  RutscheStein = null;	//Stein Rutsche
	  // SteinFarbe is not reset, so the colours after a reset continue the cycle.
	  FallLager.clear();
	  SimulationStein tmp = new SimulationStein();
	  tmp.move(POS_BASIS_FALLLAGER.x, POS_BASIS_FALLLAGER.y);
			tmp.setColor(SteinFarbe++);
			if( SteinFarbe > 2 )	//Farbwechsel
			{
				SteinFarbe = 0;
			}
	  FallLager.add(tmp);
			tmp = new SimulationStein();	
	  tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(0).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
			tmp.setColor(SteinFarbe++);
			if( SteinFarbe > 2 )	//Farbwechsel
			{
				SteinFarbe = 0;
			}
	  FallLager.add(tmp);
			tmp = new SimulationStein();
	  tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(1).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
			tmp.setColor(SteinFarbe++);
			if( SteinFarbe > 2 )	//Farbwechsel
			{
				SteinFarbe = 0;
			}
	  FallLager.add(tmp);
			tmp = new SimulationStein();
	  tmp.move(POS_BASIS_FALLLAGER.x, FallLager.get(2).getY()-FallLager.get(0).getHoehe());	//Steine am Rand anfnagen
			tmp.setColor(SteinFarbe++);
			if( SteinFarbe > 2 )	//Farbwechsel
			{
				SteinFarbe = 0;
			}
	  FallLager.add(tmp);
	}
	finally {
	  writeLock.unlock();			//Schreibsperre frei
	}
    }
    //************************************************************************
    public void calc()
    //
    //Modellberechnung/Animation
    //************************************************************************
    {
	writeLock.lock();			//Schreibsperre
	try{
			// Seconds from System.nanoTime; the first call (LastTime still 0.0) counts as no time
			// passed, so the slider and arm start from where they are.
			double Actual_Time = (double)System.nanoTime()/1000000000.0;//Messe die Zeit
			double delta_time = (LastTime == 0.0) ? 0.0 : Actual_Time-LastTime;
			// The lost-stone flag stays true for 15 seconds after SteinVerlorenZeit; because that
			// starts at 0.0, the flag is only true at start if nanoTime is itself below 15
			// seconds.
			SteinVerloren = (Actual_Time-SteinVerlorenZeit)<=15.0;
	  //
	  // Can be refactured - muss nicht jedesmal passieren, da sich nur bei Änderung des G3-Signals
	  // etwas ergibt.
	  //
			if( G3aSaugerEin&&!G3bSaugerAus )	//G3 Sauger Vakuum An
		Vakuum = true;
			if( !G3aSaugerEin&&G3bSaugerAus )	//aus
		Vakuum = false;
			if( G1LagerSchieber )			//ist der Lagerschieber gesteuert
			{
	//
	//Ausfahrende Bewegung
	//
		if( (Schieber[0]!=null)&&(Schieber[1]==null) )//1 Stein
		{
		  // The slider advances delta_time*0.08*4 per step; it stops one step short of 0.667 so it
		  // never overshoots before being clamped below.
		  if( StellungSchieber<0.667-delta_time*SchieberDrossel*4 )
		  {
				if( !B1SaugerVakuum )
				{
					// While the arm head covers the stone, the slider only catches up to the
					// stone's current x and does not push it further, so the stone cannot be
					// driven through the sucker.
					if( Schieber[0].checkForIntersection(PosKopfArm.x-12, PosKopfArm.y, 24, 25) )
					{
					// Slider position maps to pixels as 120 + s*75; at s=0.667 that is about 170,
					// one stone diameter of 50 from the base.
					double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
					if( X_Position < Schieber[0].getX() )
						StellungSchieber += delta_time*SchieberDrossel*4;
					}
					else
					{
					StellungSchieber += delta_time*SchieberDrossel*4;
					double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
					if( Schieber[0].getX() < X_Position )
						Schieber[0].setX((int)X_Position);
					}
				}
				else
				{
					// With a stone on the sucker, the blocking box around the arm head is wider
					// (50x35 instead of 24x25).
					if( Schieber[0].checkForIntersection(PosKopfArm.x-25, PosKopfArm.y, 50, 35) )
					{
					double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
					if( X_Position < Schieber[0].getX() )
						StellungSchieber += delta_time*SchieberDrossel*4;
					}
					else
					{
					StellungSchieber += delta_time*SchieberDrossel*4;
					double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
					if( Schieber[0].getX() < X_Position )
						Schieber[0].setX((int)X_Position);
					}
				}
		  }
		  else
		  {
				// At 2/3 travel the single stone moves from slot 0 to slot 1, so the next step
				// uses the slot-1 branch and carries it on to full stroke.
				StellungSchieber = 0.667;
	//Nachdem die Position erreicht ist, den Stein auf Position der 2/3 2. Position ziehen
	//und auf den Zweiten der Liste setzen. Der Erste wird zu 0. Primaere Index ist '0' der Liste.
				Schieber[0].setX((int)(POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER));//Abstand kleiner Gröer als Steindurchmesser
				Schieber[1] = Schieber[0];
				Schieber[0] = null;
		  }
		}
		else
			if( (Schieber[0]==null)&&(Schieber[1]!=null) )
		{
		  if( StellungSchieber<1.0-delta_time*SchieberDrossel*4 )
		  {
				StellungSchieber += delta_time*SchieberDrossel*4;
				double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
				if( Schieber[1].getX() < X_Position )
					Schieber[1].setX((int)X_Position);
		  }
		  else
		  {
				StellungSchieber = 1.0;
				Schieber[1].setX((int)(POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER));//Abstand kleiner Gröer als Steindurchmesser
		  }
		}
		else
		if( (Schieber[0]!=null)&&(Schieber[1]!=null) )
		{
		  // With two stones, slot 0 is only pushed up to 1/3 (about x=145), and slot 1 is kept at
		  // least one diameter (50) ahead of it.
		  if( StellungSchieber<=0.333 )
		  {
				if( StellungSchieber<0.333-delta_time*SchieberDrossel*4 )
				{
					StellungSchieber += delta_time*SchieberDrossel*4;
					double X_Position = POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER;//Abstand kleiner Gröer als Steindurchmesser
					if( Schieber[0].getX() < X_Position )
					{
						Schieber[0].setX((int)X_Position);
						if( Schieber[1].getX()-Schieber[0].getX() <= 2*STEIN_RADIUS )
							Schieber[1].setX(Schieber[0].getX()+2*STEIN_RADIUS);
					}
				}
				else
				{
					StellungSchieber = 0.333;
					Schieber[0].setX((int)(POS_BASIS_FALLLAGER.x+StellungSchieber*STEIN_RADIUS*2*STEINE_IM_SCHIEBER));//Abstand kleiner Gröer als Steindurchmesser
				}
		  }
		  else
		  {
				if( StellungSchieber<1.0-delta_time*SchieberDrossel*4 )
					StellungSchieber += delta_time*SchieberDrossel*4;
				else
					StellungSchieber = 1.0;
		  }
		}
		else
		{
		  if( StellungSchieber<1.0-delta_time*SchieberDrossel*4 )
				StellungSchieber += delta_time*SchieberDrossel*4;
		  else
				StellungSchieber = 1.0;
		}
			}
			else	//einfahrende Bewegung
			{
		// Retraction has no stone handling; stones already in the slider stay where they were
		// left.
		if( StellungSchieber>0.0 )
		  StellungSchieber -= delta_time*SchieberDrossel*4;
		if( StellungSchieber<=0.0 )
		  StellungSchieber = 0.0;
			}
	//
	//Endschaltersignale
	//
			B3bLagerSchieberEin = StellungSchieber<=0.01;			//
			B3aLagerSchieberAus = StellungSchieber>=0.99;			//
	//
	//Werkstueckerkennung
	//
			if( StellungSchieber<=0.38 )
			{
		B2LagerWerkstueck = false;
		if( Schieber[0] == null )
				B2LagerWerkstueck = false;
				else
					B2LagerWerkstueck = Schieber[0].getX()<=POS_BASIS_FALLLAGER.x+STEIN_RADIUS+5;
			}
			else
		B2LagerWerkstueck = true;
	//
	//Drehende Bewegung des Armes mit Stein
	//
			Point local_PosKopfArm = new Point();					//lokale Position
			// The arm first moves a local copy; StellungArm only takes the new value if it does
			// not hit the stone waiting in slot 1.
			double local_StellungArm = StellungArm;					//locale Stellung
			// G2a and G2b both set, or both clear, leave the arm where it is.
			if( G2bArmAussen&&!G2aArmInnen )	//Arm von innen nach aussen
			{
				if( local_StellungArm<1.0 )									//nur falls noch nicht erreicht
					local_StellungArm += delta_time*ArmDrossel*4;				//voranschreiten
				if( local_StellungArm >= 1.0 )								//Schranke
					local_StellungArm = 1.0;									//ausschalten
			}
			else
			if( G2aArmInnen&&!G2bArmAussen )	//von aussen nach innen
			{
				//ob kollision besteht
				boolean Collision = false;								//Im anfang keine Kollision
				// Moving inward, a stone in either slot blocks the arm; the box is wider when a
				// stone hangs on the sucker.
				if( B1SaugerVakuum )									//Saugerstein vorhanden
				{
					if( Schieber[0]!=null )								//gibt es einen Stein im Schieber
						if( Schieber[0].checkForIntersection(PosKopfArm.x-24, PosKopfArm.y, 50, 37) )//Bei Ueberdeckung
							Collision = true;										//doch Kollision setzen
					if( Schieber[1]!=null )								//gibt es einen Stein im Schieber
						if( Schieber[1].checkForIntersection(PosKopfArm.x-24, PosKopfArm.y, 50, 37) )//Bei Ueberdeckung
							Collision = true;										//doch Kollision setzen
				}
				else
				{
					if( Schieber[0]!=null )								//gibt es einen Stein im Schieber
						if( Schieber[0].checkForIntersection(PosKopfArm.x-12, PosKopfArm.y, 24, 26) )//Bei Ueberdeckung
							Collision = true;										//doch Kollision setzen
					if( Schieber[1]!=null )								//gibt es einen Stein im Schieber
						if( Schieber[1].checkForIntersection(PosKopfArm.x-12, PosKopfArm.y, 24, 26) )			//Bei Ueberdeckung
							Collision = true;													//doch Kollision setzen
				}
				//bewegung des Armes
				if( (!Collision)&&(local_StellungArm>0.0) )						//falls noch nicht eingefahren und ohne Kollision
					local_StellungArm -= delta_time*ArmDrossel*4;				//zurueck schreiten
				if( local_StellungArm <= 0.0 )								//Schranke
					local_StellungArm = 0.0;									//ausschalten
			}
			// The arm head sweeps a half circle of radius 70 around (265,75). Position 0 gives
			// x=195, y=75 (inside), position 1 gives x=335, y=75 (outside), and the top of the arc
			// is y=5.
			local_PosKopfArm.x = (int)(Math.cos(local_StellungArm * Math.PI)*-1.0*ARM_LAENGE + POS_BASIS_ARM.x);
			local_PosKopfArm.y = (int)(Math.sin(local_StellungArm * Math.PI)*ARM_LAENGE*-1.0 + POS_BASIS_ARM.y);
			//Kollision bei Uebergeben auf den Schieber?
			if( getSchieberStein(1) != null )
			{
				if( !Schieber[1].getPolygon().intersects(local_PosKopfArm.x-12, local_PosKopfArm.y, 24.0, 26.0) )
					StellungArm = local_StellungArm;
			}
			else
				StellungArm = local_StellungArm;
	//
	//Endschaltersignale
	//
			B4aArmEin = StellungArm<=0.01;			//
			B4bArmAus = StellungArm>=0.99;			//
	//
	//Lagerwerkstueckbewegung mit Verzoegerung
	//
			if( B3bLagerSchieberEin && !FallLager.isEmpty() )	//Schieber ist eingefahren und Fallager nicht leer
			{
				if( Schieber[0] == null )	//wird ein Stein benötigt
				{
					if( FallTime == -1.0 )	//im Anfangszustand
					{
				FallTime = Actual_Time+0.05;//bestimme eine Vorlaufzeit
					}
					else
					{
				if( FallTime < Actual_Time )//abgelaufen
				{
				  // Position korrigieren
				  Schieber[0] = FallLager.get(0);
				  Schieber[0].setY(POS_BASIS_FALLLAGER.y+HOEHE_SCHIEBER);
				  Schieber[0].setX(POS_BASIS_FALLLAGER.x);
				  FallLager.remove(Schieber[0]);//entnehme der Liste
				  for(int i=0;i<FallLager.size();i++)//alle vorderen Steine nachschieben
				  FallLager.get(i).move(0,Schieber[0].getHoehe());
				  FallTime = -1.0;//setze die Fallzeit entsprechend
				}
					}
				}
			}
	//
	//Positionierung der Steine
	//
				PosKopfArm.x = (int)(Math.cos(StellungArm * Math.PI)*-1.0*ARM_LAENGE + POS_BASIS_ARM.x);
	PosKopfArm.y = (int)(Math.sin(StellungArm * Math.PI)*ARM_LAENGE*-1.0 + POS_BASIS_ARM.y);
			//Stein unter dem Arm ?
			if( (StellungArm == 0.0)&&Vakuum&&(Schieber[1]!=null) )
			{
				B1SaugerVakuum = true;
				VakuumSaugerStein = Schieber[1];
				Schieber[1] = null;
				SaugerOffsetX = PosKopfArm.x-VakuumSaugerStein.getX();//Ver'satz' des ansaugten Steins auf dem Sauger
				SaugerOffsetY = PosKopfArm.y-VakuumSaugerStein.getY();//Ver'satz' des ansaugten Steins auf dem Sauger
			}
			if( Schieber[1] != null )	//gibt es einen Stein im Schieber
			{
				//Kollision Stein und Arm und Vakuum
				if( Schieber[1].checkForIntersection(PosKopfArm.x-12, PosKopfArm.y, 24, 27) )
				{
					//aufnahme und speichern der Ver ueberlappung des sauers gegenueber dem Stein
			if( Vakuum && Schieber[1]!=null )
			{
			  B1SaugerVakuum = true;
			  VakuumSaugerStein = Schieber[1];
			  Schieber[1] = null;
			  SaugerOffsetX = PosKopfArm.x-VakuumSaugerStein.getX();//Ver'satz' des ansaugten Steins auf dem Sauger
			  SaugerOffsetY = PosKopfArm.y-VakuumSaugerStein.getY();//Ver'satz' des ansaugten Steins auf dem Sauger
			}
		}
			}
			// A stone is put back into slot 1 only when the slot is free, the arm is fully in, and
			// suction is off.
			if( Schieber[1] == null )	//kollidiert kein Stein mit dem Sauger
			{
		if( (VakuumSaugerStein != null)&&(StellungArm == 0.0)&& !Vakuum )//was macht der Stein der am Sauger
		{//entnehme den Stein vom Sauger und absetzen
		  Schieber[1] = VakuumSaugerStein;
		  VakuumSaugerStein = null;
		}
			}

			// Releasing the stone at the outer end hands it to the chute at the fixed height
			// y=123.
			if( VakuumSaugerStein!=null )	//falls der Stein überhaupt am Sauger ist
		if( B4bArmAus && !Vakuum )//Stein in der Sauger und ausgefahren Arm und Vakuum aus
		{							//sauger stein wird zu rutsche stein
		  RutscheStein = VakuumSaugerStein;
		  RutscheStein.setY(123);
		  VakuumSaugerStein = null;
		  move_rutsch_stein = 0.0;
		}
			// Releasing suction anywhere between the two end positions drops the stone and starts
			// the 15-second lost-stone flag.
			if( VakuumSaugerStein!=null	)	//steht der Arm nicht in einer Endposition
		if( !B4aArmEin && !B4bArmAus && !Vakuum )//Stein am Sauger und Vakuum aus
		{			//lose Stein
		  VakuumSaugerStein = null;
		  SteinVerlorenZeit = Actual_Time;
		}
			if( RutscheStein!=null )	//es gibt einen Rutsche Stein
			{
		// The chute moves a fixed 0.25 px per calc call regardless of elapsed time, so a chute
		// stone is gone after 280 calls.
		move_rutsch_stein += 0.25;			//bestimme die Uebergemagangbewegung
		RutscheStein.setX(336+(int)move_rutsch_stein);		//setze die Position
		if( move_rutsch_stein >= 70.0 )	//fertig
		{
		  move_rutsch_stein = 0.0;//initialisiere fuer den nachsten Stein
		  RutscheStein = null;	//erzeuge keine Steine vor den ablaufenden
		}
			}
			// Only a B1 that is still set is cleared here; B1 itself is set only in the pickup
			// branches above.
			if( !Vakuum )			//pruefung nach Sauger
				B1SaugerVakuum = false;
			if( VakuumSaugerStein!=null )	//falls der Stein überhaupt am Sauger ist dann Relativposition des Steines
			{
				VakuumSaugerStein.setX((int)(PosKopfArm.x-SaugerOffsetX));
		VakuumSaugerStein.setY((int)(PosKopfArm.y-SaugerOffsetY ));
			}
			LastTime = Actual_Time;
		}
		finally {
			writeLock.unlock();			//Schreibsperre frei
		}
    }
}
