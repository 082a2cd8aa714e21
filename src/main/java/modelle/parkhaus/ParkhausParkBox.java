/*
 * Holds the state of one parking box and draws it with Graphics2D. The state is whether the box
 * and its aisle are occupied, the box name, the top-left position and the parked vehicle.
 * PlotParkBox draws a white 25x45 outline 10 px below Position with the name inside.
 * PlotParkSensor draws a dot that is red when the box is occupied and green otherwise. The
 * constructor leaves Position null, so SetPosition must run before any plot method or
 * park-position getter.
 */
package modelle.parkhaus;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

public class ParkhausParkBox {
	Point Position;
	Boolean BoxBelegt;
	Boolean GasseBelegt;
	String BoxName; // Parkbox Name

	Integer BoxBreite = 25;
	Integer BoxHoehe = 45;

	ParkhausFahrzeug parked_car = null;

	public boolean IsBoxBelegt() {
		return BoxBelegt;
	}

	public void SetBoxBelegt() {
		BoxBelegt = true;
	}

	public void SetBoxUnBelegt() {
		BoxBelegt = false;
	}

	public void SetParkedCar(ParkhausFahrzeug car) {
		parked_car = car;
	}

	public ParkhausFahrzeug GetParkedCar() {
		return parked_car;
	}

	public boolean IsGasseBelegt() {
		return GasseBelegt;
	}

	public void SetGasseBelegt() {
		GasseBelegt = true;
	}

	public void SetGasseUnBelegt() {
		GasseBelegt = false;
	}

	public ParkhausParkBox() {
		BoxName = "xx";
		Position = null;
		BoxBelegt = false;
		GasseBelegt = false;
	}

	public void PlotParkBox(Graphics2D g2) {
		g2.setColor(Color.white);
		g2.drawRect(Position.x, Position.y + 10, BoxBreite, BoxHoehe);

		Font font_original = g2.getFont();		
		Font font = new Font("",Font.PLAIN,11);
		g2.setFont(font);
		g2.drawString(BoxName, Position.x + 2, Position.y + 12+10);
		g2.setFont(font_original);
	}

	public void PlotParkSensor(Graphics2D g2) {
		// Parksensor
		if (BoxBelegt == true) {
			g2.setColor(Color.RED);
		} else {
			g2.setColor(Color.GREEN);
		}
		
		// The 7 px circle's top-left corner is (x+9, y+29), so its centre lies at about (x+12,
		// y+32), in the upper middle of the drawn rectangle.
		g2.fillOval(Position.x + 12 - 3,
				Position.y + 22 - 3 +10, 7, 7);
		g2.setColor(Color.BLACK);
		g2.drawOval(Position.x + 12 - 3,
				Position.y + 22 - 3 +10, 7, 7);
	}

	public void SetName(String value) {
		BoxName = value;
	}

	public String GetName() {
		return BoxName;
	}

	public void SetPosition(int x, int y) {
		Position = new Point(x, y);
	}

	/**
	 * Returns x+13; for example, a box at (100, 50) reports the park point (113, 73), since the Y
	 * getter adds 23 and ignores the 10 px drawing offset.
	 */
	public int GetParkPositionX() {
		return Position.x + 12 + 1;
	}

	public int GetParkPositionY() {
		return Position.y + 22 + 1;
	}
}
