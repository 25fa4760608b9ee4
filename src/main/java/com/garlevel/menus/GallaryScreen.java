package com.garlevel.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;

public class GallaryScreen {

	public static final int MAX_COLUMNS = 3;
	public static final int MAX_ROWS = 2;
	public static final int MAX_CHALLANGES = 30;
	public static int MAX_UNLOCAKED_CHALLANGES = 1;
	
	private static final int PADDING_OF_DOTS = 5;// horizontal padding of dots

	public int	selectedIndex;

	private int			lastX;
	private int			draggedX;
	private int			diffX;
	private int			screenWidth;
	private int			screenHeight;

	private boolean		pointerReleased	= false;
	private boolean		hasSwitchedScreen	= false;
	private boolean		isAnimating	= false;
	private boolean 	isFromPointerPress;

	int max_screens;

	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	private final boolean DRAW_DOTS = true;

	private int DOTS_Y_POSITION ;//Y position of dots	
	
	private static int ANIMATION_MOVEMENT_SPEED;
	private static int MOVEMENT_THREASHHOLD;
	private static Bitmap boxImage;
	private static Bitmap selectedDotImage;
	private static Bitmap unselectedDotImage;

	private int VERTICAL_PADDING = 10;
	private int HORIZONTAL_PADDING = 10;
	private static int TOP_START_Y;
	private static int LEFT_START_X;

	private int currentScreen = 0;
	int totalBoxes;
	public StringBuffer strMedalsType = new StringBuffer();

	public GallaryScreen(int sw, int sh) {
		screenHeight = sh;
		screenWidth = sw;
		portCalculations();
	}

	public void load() {

		Constants.IMG_LEVEL_UNSELECTED_DOT.loadImage();
		Constants.IMG_LEVEL_SELECTED_DOT.loadImage();
		Constants.IMG_LEVEL_LOCKED.loadImage();
		Constants.IMG_LEVEL_LOCKED_BG.loadImage();
		Constants.IMG_LEVEL_SELECTED.loadImage();

		Constants.IMG_LEVEL_BOX.loadImage();
		for (int i = 0; i < Constants.IMG_C_STAR.length; i++) {
			if (Constants.IMG_C_STAR[i].isNull()) {
				Constants.IMG_C_STAR[i].loadImage();
			}
		}
			
		boxImage = Constants.IMG_LEVEL_BOX.getImage();
		selectedDotImage = Constants.IMG_LEVEL_SELECTED_DOT.getImage();
		unselectedDotImage = Constants.IMG_LEVEL_UNSELECTED_DOT.getImage();
		//set the selected level index which is last level of completed levels
		if (GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL) != null) {
			selectedIndex = (Integer) GlobalStorage.getInstance().getValue(MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL);
		} else {
			selectedIndex = LevelGenerator.getInstance().getCurrentlevel();
		}
		
			calculateParameters();
			reset();
	}

	
	
	public static int getTOP_START_Y() {
		return TOP_START_Y;
	}

	public void unload() {
		Constants.IMG_LEVEL_UNSELECTED_DOT.clear();
		Constants.IMG_LEVEL_SELECTED_DOT.clear();
		Constants.IMG_LEVEL_LOCKED.clear();
		Constants.IMG_LEVEL_LOCKED_BG.clear();
		Constants.IMG_LEVEL_SELECTED.clear();
		Constants.IMG_CHALLENGE_ARROW.clear();
		Constants.IMG_LEVEL_BOX.clear();
		for (int i = 0; i < Constants.IMG_C_STAR.length; i++) {
			Constants.IMG_C_STAR[i].clear();
		}
		boxImage = null;
		selectedDotImage = null;
		unselectedDotImage = null;
	}

	private void portCalculations() {

		// Snap and switch animations move a quarter of the screen width per frame, e.g. 120 px on
		// a 480 px screen.
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;
		// A release beyond 15% of the width switches screens, e.g. 72 px on a 480 px screen.
		MOVEMENT_THREASHHOLD = (screenWidth * 15 / 100);
		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constants.Y_SCALE);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING, Constants.X_SCALE);
	}

	private void calculateParameters() {

		int BoxHeight = Util.getScaleValue(42, Constants.Y_SCALE);
		// Leaves one extra box height free below the two rows for the page dots. With a scaled box
		// height h the grid starts at SCREEN_HEIGHT - (3h + VERTICAL_PADDING).
		TOP_START_Y = Constants.SCREEN_HEIGHT - (BoxHeight * MAX_ROWS + VERTICAL_PADDING * (MAX_ROWS - 1) + BoxHeight);

		// Reads boxImage, so load() must assign the bitmaps before calling calculateParameters().
		// The same applies to selectedDotImage below.
		LEFT_START_X = (screenWidth - (boxImage.getWidth() * MAX_COLUMNS + HORIZONTAL_PADDING * (MAX_COLUMNS - 1))) >> 1;

		totalBoxes = MAX_COLUMNS * MAX_ROWS;

		// max_screens is the index of the last screen, not a count. With 30 challenges and 6 boxes
		// per screen, 30 / 6 = 5 divides evenly, giving max_screens 4 and screens 0 to 4.
		if (MAX_CHALLANGES % totalBoxes == 0) {
			max_screens = (MAX_CHALLANGES / totalBoxes);
			max_screens -= 1;
		} else {
			max_screens = (MAX_CHALLANGES / totalBoxes);
		}
		if (DRAW_DOTS) {
			// Centres the dots vertically inside the spare box-height band left under the grid.
			DOTS_Y_POSITION = TOP_START_Y  + (MAX_ROWS * BoxHeight + VERTICAL_PADDING * (MAX_ROWS - 1)) + ((BoxHeight >> 1) - (selectedDotImage.getHeight() >> 1));
		}
	}

	public void reset() {
		currentScreen = 0;
		// Opens on the screen holding the selected level, e.g. index 7 gives 7 / 6 = screen 1.
		if(selectedIndex>(MAX_COLUMNS * MAX_ROWS - 1)){
			currentScreen= selectedIndex/(MAX_COLUMNS * MAX_ROWS);
		}
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;
		isFromPointerPress = false;
	}

	public void paint(Canvas g, Paint paintobject) {
		// currentScreen below zero is treated as invalid and restores the screen derived from
		// selectedIndex.
		if (currentScreen < 0) {
			reset();
		}
		if (Math.abs(diffX) > 0) {

			// Drag starts from left to right
			if (diffX > 0) {
				paintGallaryBox(g, diffX, 0, currentScreen, paintobject);
				if (currentScreen > 0) {
					paintGallaryBox(g, diffX - screenWidth, 0, currentScreen - 1, paintobject);
				}
			}
			// Drag starts from right to left
			else {
				paintGallaryBox(g, diffX, 0, currentScreen, paintobject);
				if (currentScreen < max_screens) {
					paintGallaryBox(g, diffX + screenWidth, 0, currentScreen + 1, paintobject);
				}
			}

			// If pointer is released next screen calculation is done
			if (pointerReleased) {
				isAnimating = true;
				// No need to switch to the next screen because the drag
				// did not exceed the movement threshold
				if (!hasSwitchedScreen) {
					// diffX is never zero inside this branch, so the division is safe. The sign is
					// taken before the step so an overshoot past zero can be detected.
					int lastSign = (diffX / Math.abs(diffX));

					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					// Checking of the last sign or if the sign has changed we
					// need to stop the animation
					// the condition checks that diffX is zero it means that
					// screen is in focus and now we can stop animation
					if (diffX == 0 || (lastSign != (diffX / Math.abs(diffX)))) {
						isAnimating = false;
						diffX = 0;
					}
				}
				// Yes need to switch to the next screen
				else {
					// diffX < 0 means the drag went left. The strip keeps sliding that way until a
					// full screen width has passed, then the next screen becomes current.
					int lastSign = (diffX / Math.abs(diffX));
					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}
					// And here we need to check till diffX is greater than
					// screenwidth
					if (Math.abs(diffX) >= screenWidth) {
						if (diffX < 0) {
							currentScreen++;
						} else {
							currentScreen--;
						}
						diffX = 0;
						isAnimating = false;
					}
				}
			}
		} else {
			paintGallaryBox(g, 0, 0, currentScreen, paintobject);
		}
		if (DRAW_DOTS) {
			drawDots(g, paintobject);
		}
	}

	private void drawDots(Canvas c, Paint paintobject) {
		// find x for start of dots
		int totalConsumedWidth = (max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS) + (selectedDotImage.getWidth());
		int _x = (screenWidth - totalConsumedWidth) >> 1;
		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				GraphicsUtil.drawBitmap(c, selectedDotImage, _x, DOTS_Y_POSITION, 0);
				//calculate x axis of n + 1 dot according to selcted dot as its img is of bigger sizze if compare to unselected dot
				_x = _x + selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				GraphicsUtil.drawBitmap(c, unselectedDotImage, _x, DOTS_Y_POSITION, 0);
				//calculate x axis of n + 1 dot according to unselcted dot
				_x = _x + unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
	}

	private void paintGallaryBox(Canvas canvas, int x, int y, int screenIndex, Paint paintobject) {

		int _x = x + LEFT_START_X;
		int _y = y + TOP_START_Y;

		// Boxes for screen s are indices 6s to 6s+5, cut off at MAX_CHALLANGES. Index 10 on screen
		// 1 is offset 4, which is row 1, column 1.
		int startIndex = totalBoxes * screenIndex;
		int endIndex = totalBoxes * screenIndex + totalBoxes;

		for (int i = startIndex; i < endIndex && i < MAX_CHALLANGES; i++) {
			int row = ((i - startIndex) / MAX_COLUMNS);
			int col = ((i - startIndex) % MAX_COLUMNS);
			int calculatedX = (_x + (boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = (_y + (boxImage.getHeight() + VERTICAL_PADDING) * row);
			if (i >= 0) { // If it a non category we wouldnt need to paint it
				drawBox(canvas, calculatedX, calculatedY, i, i > MAX_UNLOCAKED_CHALLANGES, paintobject);
			}
		}
	}

	private void drawBox(Canvas g, int x, int y, int index, boolean isLocked, Paint paintobject) {
		// Only indices below MAX_UNLOCAKED_CHALLANGES show stars. All others get the locked
		// background and padlock.
		if (index < MAX_UNLOCAKED_CHALLANGES) {
			
			GraphicsUtil.drawBitmap(g, Constants.IMG_LEVEL_BOX.getImage(), x, y, 0);
			getMedalTypeMenuImg(g, (index), x, y, paintobject);
		} else {
			GraphicsUtil.drawBitmap(g, Constants.IMG_LEVEL_LOCKED_BG.getImage(), x, y, 0);
			GraphicsUtil.drawBitmap(g, Constants.IMG_LEVEL_LOCKED.getImage(), (Constants.IMG_LEVEL_BOX.getWidth() >> 1) - (Constants.IMG_LEVEL_LOCKED.getWidth() >> 1) + x, y
					+ ((Constants.IMG_LEVEL_BOX.getHeight() >> 1) - (Constants.IMG_LEVEL_LOCKED.getHeight() >> 3)), 0);
		}
		
		
		
		Constants.GFONT_SOFTKEY.setColor(0);
		// The label is centred using the width of '2' times the digit count, which assumes a
		// uniform digit width.
		Constants.GFONT_SOFTKEY.drawString(g, "" + (index + 1), x + (Constants.IMG_LEVEL_BOX.getWidth() >> 1) - ((Constants.GFONT_SOFTKEY.getCharWidth('2') * (""+ (index + 1)).length()) >> 1),
				y + (Constants.GFONT_SOFTKEY.getFontHeight() >> 1) + (Constants.GFONT_SOFTKEY.getFontHeight() >> 2), 0, paintobject);

		if (index == selectedIndex) {
			
			GraphicsUtil.drawBitmap(g, Constants.IMG_LEVEL_SELECTED.getImage(), (x - (Constants.IMG_LEVEL_SELECTED.getWidth() - Constants.IMG_LEVEL_BOX.getWidth() >> 1)),
					y - (Constants.IMG_LEVEL_SELECTED.getHeight() - Constants.IMG_LEVEL_BOX.getHeight() >> 1), 0);			
		}
	}

	/**
	 * Returns the score as a percentage of a per-category maximum: 20 for category 0, 200 for
	 * categories 1 to 9, 300 otherwise. For example, 150 in category 5 gives 75. Integer division
	 * truncates.
	 */
	public int getRatting(int category, int score) {
		int maxScore = 20;
		
		if (category == 0){
			maxScore = 20;
		} else if (category < 10) {
			maxScore = 200;
		} else if (category >= 10){
			maxScore = 300;
		}		
		
		return score * 100 / maxScore;
	}

	public void getMedalTypeMenuImg(Canvas g, int category, int x, int y, Paint paintobject) {
		int highestMedal = Constants.StarCount[category];
		
		getMedalImg(g, highestMedal, x, y, paintobject);
	}


	public void getMedalImg(Canvas g, int medalType, int x, int y, Paint paintobject) {

		int width = Constants.IMG_C_STAR[0].getWidth();
		int height = Constants.IMG_C_STAR[0].getHeight();
		// Stars step by width + width/8. Starting one step left of centre puts the three stars
		// centred on the box.
		int starX = (Constants.IMG_LEVEL_BOX.getWidth() >> 1) - (width >> 1) + x - ((width >> 3) + width);
		int starY = y + Constants.IMG_LEVEL_BOX.getHeight() - ((height >> 1) + height);
		
		for (int star = 0; star < 3; star++) {
			
			GraphicsUtil.drawBitmap(g, Constants.IMG_C_STAR[0].getImage(), starX + ((width >> 3) + width) * star, starY, 0);

		}
		// Filled stars are drawn over the first medalType empty slots.
		for (int star = 0; star < medalType; star++) {
			
			GraphicsUtil.drawBitmap(g, Constants.IMG_C_STAR[1].getImage(), starX + ((width >> 3) + width) * star, starY, 0);

		}
	}

	public static boolean isInRect(int xPos, int yPos, int width, int height, int x, int y) {
		// Edges are inclusive, so a point on the right or bottom border still hits.
		return (x >= xPos && x <= (xPos + width) && y >= yPos && y <= (yPos + height));
	}

	private void itemSelected(int index) {		
		ChallengesMenu.getInstance().levelSelected();
	}
	
	
	

	public void itemClicked(int index) {
			
	
	}
	
	
	
	
	
	private void checkSelectedBox(int x, int y) {

		int _x = LEFT_START_X;
		int _y = TOP_START_Y;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;

		// The box bitmap is reloaded if it was cleared, since its size defines the hit rectangles.
		if(Constants.IMG_LEVEL_BOX.isNull()){
			Constants.IMG_LEVEL_BOX.loadImage();
		}
		boxImage = Constants.IMG_LEVEL_BOX.getImage();
		
		for (int i = startIndex; i < endIndex && i < MAX_CHALLANGES; i++) {
			int row = ((i - startIndex) / MAX_COLUMNS);
			int col = ((i - startIndex) % MAX_COLUMNS);

			int calculatedX = (_x + (boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = (_y + (boxImage.getHeight() + VERTICAL_PADDING) * row);

			if (isInRect(calculatedX, calculatedY, boxImage.getWidth(), boxImage.getHeight(), x, y)) {
				selectedIndex = i;
				itemSelected(i);
				break;
			}
		}
	}
	//x and y co-ordinates are of pointer pressed position
	//we had to detect touched box without firing any event
	private void checkSelectedBoxWithoutFireEvent(int x, int y) {

		int _x = LEFT_START_X;
		int _y = TOP_START_Y;

		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;

		for (int i = startIndex; i < endIndex && i < MAX_CHALLANGES; i++) {
			int row = ((i - startIndex) / MAX_COLUMNS);
			int col = ((i - startIndex) % MAX_COLUMNS);
			
			int calculatedX = (_x + (boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = (_y + (boxImage.getHeight() + VERTICAL_PADDING) * row);
			//as we are checking with image width height here the starting part image to last part image touched is detected ,
			//so this error will be corrected on immidiate pointer dragged ,so here no need to give tolerence of drag
			if (isInRect(calculatedX, calculatedY, boxImage.getWidth(), boxImage.getHeight(), x, y) ) {
				selectedIndex = i;
				break;
			}
		}
	}
	public void keyPressed(int keyCode,int gameKey) {
		int startIndex = totalBoxes * currentScreen;
		int endIndex = totalBoxes * currentScreen + totalBoxes;
		int tempSelection=selectedIndex;
		if (tempSelection < endIndex && tempSelection < MAX_CHALLANGES) {
			if (Util.isRightPressed(gameKey)) {
				if (tempSelection < (MAX_CHALLANGES - 1)) {
					tempSelection++;
				}
				// After stepping right, a multiple of 3 means the selection left the last column
				// of a row. Index 2 becomes 3, and then 6 on screen 1, the same row on the next
				// screen.
				if (tempSelection % MAX_COLUMNS == 0 && currentScreen < max_screens) {// Selection reached end of row means we need to show the next screen
					currentScreen++;
						
					if (MAX_CHALLANGES > (tempSelection + MAX_COLUMNS)) {// move selection onto the same row of the next screen
						tempSelection += MAX_COLUMNS;
					} else {// otherwise select the first box of the new screen
						tempSelection = (currentScreen) * (MAX_COLUMNS * MAX_ROWS);
							
					}
				}
			} else if (Util.isLeftPressed(gameKey)) {
				if (tempSelection > 0) {
					// Stepping left from the first column onto a previous screen lands on the last
					// column of the same row. Index 6 becomes 3 and then 2.
					if (tempSelection % MAX_COLUMNS == 0 && currentScreen > 0) {// Selection reached start of row means we need to show the previous screen
						currentScreen--;
						tempSelection -= MAX_COLUMNS;
					}
					tempSelection--;
				}
			} else if (Util.isUpPressed(gameKey)) {
				// Up and Down never cross the current screen's boundaries.
				if (((tempSelection - MAX_COLUMNS) >= 0) && ((tempSelection - MAX_COLUMNS) <= ((currentScreen + 1) * (MAX_COLUMNS * MAX_ROWS)))
						&& ((tempSelection - MAX_COLUMNS) >= (currentScreen * (MAX_COLUMNS * MAX_ROWS)))) {
					tempSelection -= MAX_COLUMNS;
				}
			} else if (Util.isDownPressed(gameKey)) {
				if (tempSelection < (MAX_CHALLANGES - 1)) {
					if (((tempSelection + MAX_COLUMNS)) < ((currentScreen + 1) * (MAX_COLUMNS * MAX_ROWS))) {
						tempSelection += MAX_COLUMNS;
					}
				}
			}
		}
		selectedIndex=tempSelection;
	}

	public void pointerPressed(int x, int y) {

		isFromPointerPress = true;
		// Touches are ignored while a snap or switch animation runs, so currentScreen cannot
		// change mid-slide.
		if (!isAnimating) {
			pointerReleased = false;
			lastX = x;
			draggedX = x;
			diffX = 0;
			
			// Only highlights the box under the finger. The level is chosen on release.
			checkSelectedBoxWithoutFireEvent(x, y);
			
		}
	}

	public void pointerDragged(int x, int y) {
		if (isFromPointerPress && !isAnimating) {
			draggedX = x;
			diffX = draggedX - lastX;
			// Touching right border of the screen for the first time
			// and moving window to take next screen
			if (diffX > 0) {
				// Dragging right on the first screen, or left on the last screen, is clamped to
				// half the width because there is no neighbour to reveal.
				if (currentScreen == 0 && Math.abs(diffX) > (screenWidth >> 1)) {
					diffX = (screenWidth >> 1);
				}
			}

			// Touching left border for the first time levels
			// and moving window to take next screen
			if (diffX < 0) {
				if (currentScreen >= max_screens && Math.abs(diffX) > (screenWidth >> 1)) {
					diffX = -(screenWidth >> 1);
				}
			}
		}
	}

	public void pointerReleased(int x, int y) {
		if (isFromPointerPress && !isAnimating) {
			pointerReleased = true;
			lastX = 0;
			draggedX = 0;

			// checking if difference is less then some amount then its just a tap on the screen
			if ((Math.abs(diffX) < 10))	{
				checkSelectedBox(x, y);
			}
			if (DRAW_DOTS) {
				pointerReleasedForDots(x, y);
			}

			if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
				// A switch is only armed when a neighbouring screen exists in the drag direction.
				// Otherwise the strip snaps back.
				if ((currentScreen > 0) && (diffX > 0)) {
					hasSwitchedScreen = true;
				} else if ((currentScreen < max_screens) && (diffX < 0)) {
					hasSwitchedScreen = true;
				} else {
					hasSwitchedScreen = false;
				}
			} else {
				hasSwitchedScreen = false;
			}
		}
	}
	private void pointerReleasedForDots(int x, int y){
		
		if (Constants.IMG_LEVEL_UNSELECTED_DOT.isNull()) {
			Constants.IMG_LEVEL_UNSELECTED_DOT.loadImage();
			unselectedDotImage = Constants.IMG_LEVEL_UNSELECTED_DOT.getImage();
		}
		if (Constants.IMG_LEVEL_SELECTED_DOT.isNull()) {
			Constants.IMG_LEVEL_SELECTED_DOT.loadImage();
			selectedDotImage = Constants.IMG_LEVEL_SELECTED_DOT.getImage();
		}
		
		// find x for start of dots
		int totalConsumedWidth = (max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS) + (selectedDotImage.getWidth());
		int _x = (screenWidth - totalConsumedWidth) >> 1;
		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				if (Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)) {
					currentScreen = i;
				}
				// calculate x axis of n + 1 dot according to selcted dot as its img is of bigger sizze if compare to unselected dot
				_x = _x + selectedDotImage.getWidth() + PADDING_OF_DOTS; 
			} else {
				// Every dot is hit-tested with the selected dot's size.
				if (Util.isInRect(_x, DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)) {
					// Jumping by dots keeps the same slot on the target screen, moving 6 indices
					// per screen. For example, index 2 on screen 0 to dot 3 gives 20. The result
					// is clamped to 0..MAX_CHALLANGES-1.
					if (currentScreen < i) {
						if((selectedIndex + ((i - currentScreen) * (MAX_COLUMNS * MAX_ROWS)) < MAX_CHALLANGES)){
							selectedIndex = selectedIndex + ((i - currentScreen) * (MAX_COLUMNS * MAX_ROWS));
						}
						else{
							selectedIndex =(MAX_CHALLANGES-1);
						}							
					}
					else if (currentScreen > i) {
						if ((selectedIndex - ((currentScreen - i) * (MAX_COLUMNS * MAX_ROWS)) >0)) {
							selectedIndex = selectedIndex - ((currentScreen - i)	* (MAX_COLUMNS * MAX_ROWS));
						}else {
							selectedIndex = 0;
						}
					}
					currentScreen = i;
				}

	  			//calculate x axis of n + 1 dot according to unselcted dot
				_x = _x + unselectedDotImage.getWidth() + PADDING_OF_DOTS; 
			}
		}

	}
	
	
	
	
	
	
	
}
