/*
 * Models one bullet fired from the bottom centre of the mafia car toward the user car's current
 * bullet target, moving along a straight line. The constructor fixes the two end points, loads the
 * effect and sets up a LineWalker. Each frame, update() advances the walker until isOver() reports
 * contact with the user car or an off-screen position. paint() draws the bullet, applies damage on
 * contact and then plays the spark animation, after which the mafia car's whole bullet vector is
 * cleared.
 */
package com.garlevel.weapon;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GAnim;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeEngine;
import com.garlevel.movingobject.MafiaCar;
import com.garlevel.movingobject.UserCar;
import com.garlevel.util.LineWalker;
import com.garlevel.util.Util;

public class MafiaBullet {

    private Effect bulletEffect;
    private int bulletCurrentX, bulletCurrentY;
    private int theta;
    GAnim carBlastAnim = new GAnim(Constants.CAR_SPARK_GTANTRA, 1);
    
    int[] bulletXArray = new int[2];
    int[] bulletYArray = new int[2];
    /**
     * Stays at 100 while the bullet flies; paint sets it to 0 on a hit, which switches paint from
     * drawing the bullet to rendering carBlastAnim.
     */
    private int Life = 100;
    private LineWalker bulletLinewalker = new LineWalker();
    int maxZ ;

    public MafiaBullet() {

        // Must run first, since calculateZ and the walker init read bulletXArray and bulletYArray
        // and would otherwise see zeros.
        initBulletCoordinate();
        loadEffect();
        maxZ = MafiaDriverRevengeEngine.getInstance().calculateZ(bulletXArray[0], bulletYArray[0],
                bulletXArray, bulletYArray, false);
        // maxZ is passed as both the start and end depth.
        bulletLinewalker.init(bulletXArray[0], bulletYArray[0],
                bulletXArray[bulletXArray.length - 1], bulletYArray[bulletYArray.length - 1], maxZ, maxZ,
                Constants.LineWalkerReductionPercentageForMafiaBullet);
    }

    private void initBulletCoordinate() {
        int initialX = MafiaCar.getInstance().getMafiaCarX()+(MafiaCar.getInstance().getMafiaCarWidth()>>1);
        int initialY = MafiaCar.getInstance().getMafiaCarY()+MafiaCar.getInstance().getMafiaCarHeight();
        int finalX = UserCar.getInstance().getCurrentBulletx();
        int finalY = UserCar.getInstance().getCurrentBulletY();

        bulletXArray[0] = initialX;
        bulletYArray[0] = initialY;
        bulletXArray[1] = finalX;
        bulletYArray[1] = finalY;
        // The result is passed to the effect's paint call as the rotation.
        theta = Util.getAngle(initialX, initialY, finalX, finalY)+90;
    }

    /**
     * @param Life the Life to set
     */
    public void setLife(int Life) {
        this.Life = Life;
    }

    /**
     * @return the Life
     */
    public int getLife() {
        return Life;
    }

    private void loadEffect() {
        try {
            bulletEffect = Constants.ROADS_EFFECTS_GROUP.getEffect(Constants.BULLET_EFFECT_ID);
            bulletEffect.reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public LineWalker getBulletLinewalker() {
        return bulletLinewalker;
    }

    public void update() {
        // The position is read before the walker advances, so paint and the collision test use the
        // previous step's point.
        bulletCurrentX = bulletLinewalker.getX();
        bulletCurrentY = bulletLinewalker.getY();

        if (!isOver()) {
            bulletLinewalker.update(Constants.MAFIA_BULLET_SPEED);
        }
    }

    public void paint(Canvas g, Paint paintObject) {
        if (this.getLife() != 0) {
            bulletEffect.paint(g, bulletCurrentX, bulletCurrentY, true, theta, 0, 0, 0, paintObject);
        }
       
        if (this.getLife() != 0) {
            if (Util.isRectCollision(bulletCurrentX, bulletCurrentY, 1, 1,
                    UserCar.getInstance().getUserCarX(), UserCar.getInstance().getLeftUserCarY(),
                    UserCar.getInstance().getUserCarWidth(), UserCar.getInstance().getUserCarHeight())) {
                this.setLife(0);
                // Each hit removes 10 only while the life span is positive, and the loss flags are
                // set only when it is exactly 0. For example, 20 goes to 10 on one hit and to 0 on
                // the next, which ends the game.
                if (UserCar.getInstance().getLifeSpan() > 0) {
                    UserCar.getInstance().setLifeSpan(UserCar.getInstance().getLifeSpan() - 10);
                }

                if (UserCar.getInstance().getLifeSpan() == 0) {
                    LevelGenerator.IS_GAME_LOST = true;
                    Constants.IS_CRASHED = true;
                }

            }
        }else {
        		if(this.getLife()==0){
        			if(!carBlastAnim.isAnimationOver()){
        				carBlastAnim.render(g, bulletCurrentX, bulletCurrentY, 0, false, paintObject);
        			}else {
        				// Once the spark finishes, every mafia bullet is cleared, not just this
        				// one.
        				MafiaCar.getInstance().getBulletVector().removeAllElements();
					}
        		}
        }
    }

    public boolean isOver() {
        boolean over = true;
        // Contact with the user car counts as over, so update stops moving the bullet and paint
        // handles the damage.
        if (!Util.isRectCollision(bulletCurrentX, bulletCurrentY, 1, 1,
                UserCar.getInstance().getUserCarX(), UserCar.getInstance().getLeftUserCarY(),
                UserCar.getInstance().getUserCarWidth(), UserCar.getInstance().getUserCarHeight())) {
            // The bullet keeps flying while the walker's y is at most SCREEN_HEIGHT and its x lies
            // between 0 and SCREEN_WIDTH.
            if (bulletLinewalker.getY() <= Constants.SCREEN_HEIGHT && bulletLinewalker.getX() <= Constants.SCREEN_WIDTH
                    && bulletLinewalker.getX() >= 0) {
                over = false;
            } else {
                // bullet left the screen: drop all mafia bullets
                MafiaCar.getInstance().getBulletVector().removeAllElements();
            }
        }
        return over;
    }
}
