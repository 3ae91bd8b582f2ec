/*
 * Fixed set of named colours, each holding a colour string that getColor returns unchanged.
 */
package obvatia.uhfmonitor.util;

public enum WorkstationColor {

	CHART_LINE_COLOR("FFFFFF"), 
	RED("#e40d0d"), 
	GREEN_BRIGHT1("#50D218"),  
	GREEN_BRIGHT2("#42ad18"),  
	GREEN_BRIGHT3("#389515"),  
	GREEN_DARK1("#318112"), 
	GREEN_DARK2("#27680F"), 
	GREEN_DARK3("#1F500C"), 
	
	GREY("#999999");

	private final String color;

	private WorkstationColor(String color) {
		this.color = color;
	}

	public String getColor() {
		return this.color;
	}

}
