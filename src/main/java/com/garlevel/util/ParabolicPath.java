/*
 * Moves a ball along an arc in 14-bit fixed point while a shadow follows the straight line from
 * start to landing point. A ballInit overload must run first: one takes a landing point and arc
 * height, the other derives the landing point through FinalPoint; both then call calDiff for the
 * per-step adders. update moves x and y linearly while height rises with a shrinking step until
 * the midpoint, then falls. Once hasFall is true, the position and shadow getters snap to the
 * landing point.
 */
package com.garlevel.util;

public class ParabolicPath
{
	int								_iInitialX	= 400, _iInitialY = 200, _iFinalX = 200, _iFinalY = 200,
			_iInitialHeight = 0, _iMaxHeight = 30, _iFinalHeight = 0, _iCurrentX = _iInitialX,
			_iCurrentY = _iInitialY, _iCurrentHeight = _iInitialHeight, iCoordinateXAdder = 0,
			iCoordinateYAdder = 0, iCoordinateZAdder1 = 0, iCoordinateZAdder2 = 0, iTotalPoints = 0,
			iReductionFactor1 = 0, iReductionFactor2 = 0, iHalf, iStep;
	
	int mShadow, cShadow, shadowX, shadowY;

	int								_iAngularAngle	= 0, _iVerticalAngle = 0, _iVelocity = 0;
	public static boolean			allReachedIntermeduiate;
	boolean							onFirstHalf		= true;
	boolean hasFall = false;

	public int getX()
	{
		return hasFall() ? _iFinalX : _iInitialX + (_iCurrentX >> 14);
	}

	public int getY()
	{
		// Height is subtracted, so a rising ball is drawn higher on screen; after the apex y is
		// capped at _iFinalY, which hasFall relies on.
		int tmpY = _iInitialY + (_iCurrentY >> 14) - (_iCurrentHeight >> 14) - _iInitialHeight;
		if (!onFirstHalf && tmpY>= _iFinalY)
		{
			tmpY= _iFinalY ;
		}
		return tmpY;
	}

	public int getiVelocity()
	{
		return _iVelocity;
	}

	public void ballInit(int iInitialX, int iInitialY, int finalX, int finalY, int iFinalHeight)
	{
		onFirstHalf = true;
		hasFall = false;

		_iInitialX = iInitialX;
		shadowX = iInitialX;
		_iInitialY = iInitialY;
		shadowY = iInitialY;
		_iCurrentX = iInitialX;
		_iCurrentY = iInitialY;
		_iCurrentHeight = 0;
		_iVelocity = 0;
		_iInitialHeight = 0;
		// A drop larger than the requested height gets an arc 5 taller than the drop; e.g. y 200
		// to 100 with height 30 uses 105.
		_iFinalHeight = Math.abs(iInitialY - finalY) > iFinalHeight ? Math.abs(iInitialY - finalY) + 5
				: iFinalHeight;
		
		
		int[] iBallFinalXY = {finalX, finalY};
		// Only the shadow slope uses the nudged finalX, which avoids dividing by zero on a
		// vertical path; the real target was saved first.
		if (finalX == iInitialX) {
			finalX++;
		}
		mShadow = ((iInitialY - finalY) << 14) / (iInitialX - finalX); 
		cShadow = finalY - ((mShadow * finalX) >> 14); 

		_iMaxHeight = _iInitialHeight + _iFinalHeight;
		_iFinalX = iBallFinalXY[0];
		_iFinalY = iBallFinalXY[1];

		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
	}

	public void ballInit(int iInitialX, int iInitialY, int iAngularAngle, int iVerticalAngle, int iVelocity,
			int iInitialHeight, int iFinalHeight)
	{
		onFirstHalf = true;
		hasFall = false;
		_iInitialX = iInitialX;
		_iInitialY = iInitialY;
		_iCurrentX = iInitialX;
		_iCurrentY = iInitialY;
		_iCurrentHeight = 0;
		_iAngularAngle = iAngularAngle;
		_iVerticalAngle = iVerticalAngle;
		_iVelocity = iVelocity;
		_iInitialHeight = iInitialHeight;
		_iFinalHeight = iFinalHeight;
		_iMaxHeight = _iInitialHeight + _iFinalHeight;

		FinalPoint(_iInitialX, _iInitialY, _iAngularAngle, _iVerticalAngle, _iVelocity);

		calDiff(_iInitialX, _iFinalX, _iInitialY, _iFinalY, _iInitialHeight, _iMaxHeight, _iFinalHeight);
	}

	public void calDiff(int iInitialX, int iFinalX, int iInitialY, int iFinalY, int iInitialHeight, int iMaxHeight,
			int iFinalHeight)
	{
		int doubledFinalHeight = iFinalHeight * 2 - _iInitialHeight;
		// Doubled because the linearly shrinking height step covers only half of adder × steps;
		// from height 0 the peak lands near iMaxHeight.
		int apexHeight = iMaxHeight + (iMaxHeight - iInitialHeight);

		int iDiffX = Math.abs(iFinalX - iInitialX);
		int iDiffY = Math.abs(iFinalY - iInitialY);
		int iDiffZ1 = Math.abs(apexHeight - iInitialHeight);
		int iDiffZ2 = Math.abs(apexHeight - iInitialHeight);
		int iDiffZ = iDiffZ1 + iDiffZ2;

		// The longest of x, y and total rise-and-fall distance becomes the step count. E.g.
		// 400,200 to 200,200 with height 30: dx 200 beats dz 120, so 200 steps, x adder 16384, z
		// adder (60<<14)/100 = 9830 shrinking by 98 a step; the 100 rising steps sum to 497900, a
		// 30-pixel peak. A chosen distance below 2 divides by zero.
		if (iDiffX >= iDiffY && iDiffX >= iDiffZ)
		{
			iTotalPoints = iDiffX;
			iCoordinateXAdder = (iDiffX << 14) / iDiffX;
			iCoordinateYAdder = (iDiffY << 14) / iDiffX;
			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffX / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffX / 2);
			iReductionFactor1 = (iCoordinateZAdder1 * 2) / iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2) / iTotalPoints;
		}
		else if (iDiffY >= iDiffX && iDiffY >= iDiffZ)
		{
			iTotalPoints = iDiffY;
			iCoordinateXAdder = (iDiffX << 14) / iDiffY;
			iCoordinateYAdder = (iDiffY << 14) / iDiffY;
			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffY / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffY / 2);
			iReductionFactor1 = (iCoordinateZAdder1 * 2) / iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2) / iTotalPoints;
		}
		else if (iDiffZ >= iDiffX && iDiffZ >= iDiffY)
		{
			iTotalPoints = iDiffZ;
			iCoordinateXAdder = (iDiffX << 14) / iDiffZ;
			iCoordinateYAdder = (iDiffY << 14) / iDiffZ;
			iCoordinateZAdder1 = (iDiffZ1 << 14) / (iDiffZ / 2);
			iCoordinateZAdder2 = (iDiffZ2 << 14) / (iDiffZ / 2);
			iReductionFactor1 = (iCoordinateZAdder1 * 2) / iTotalPoints;
			iReductionFactor2 = (iCoordinateZAdder2 * 2) / iTotalPoints;
		}

		if (iFinalX < iInitialX)
		{
			iCoordinateXAdder = 0 - iCoordinateXAdder;
		}
		if (iFinalY < iInitialY)
		{
			iCoordinateYAdder = 0 - iCoordinateYAdder;
		}
		iHalf = iTotalPoints / 2;
		iStep = 0;
	}

	public boolean isFalling()
	{
		return !onFirstHalf;
	}

	public void update( int speed)
	{
		// each update advances the path by four passes of speed steps
		for(int j = 2; j<6; j++){
		for (int i = 0; i < speed; i++)
		{
			// Nothing stops stepping at the target; the getters clamp to the landing point
			// instead.
			_iCurrentX += iCoordinateXAdder;
			_iCurrentY += iCoordinateYAdder;
			shadowX = getX();
			shadowY = ((mShadow * shadowX) >> 14) + cShadow;
			
			if (iStep < iHalf && onFirstHalf)
			{
				_iCurrentHeight += iCoordinateZAdder1;
				iCoordinateZAdder1 -= iReductionFactor1;
			}
			else
			{
				// Only ballInit sets this back to true; the height step, near zero at the apex,
				// now grows again by iReductionFactor2.
				onFirstHalf = false;
				
				_iCurrentHeight -= iCoordinateZAdder1;
				iCoordinateZAdder1 += iReductionFactor2;
			}
			iTotalPoints--;
			iStep++;
		}
		
	} 
	}

	public int getShadowX()
	{
		if(hasFall()) {
			shadowX = getX();
		}
		
		return shadowX;
	}

	public int getShadowY()
	{
		
		if(hasFall()) {
			shadowY = getY();
		}		
		return shadowY;
	}
	
	public boolean hasFall(){
		return !onFirstHalf && getY()>= _iFinalY;
		
	}

	public void FinalPoint(int iInitialX, int iInitialY, int iAngularAngle, int iVerAngle, int iVelocity)
	{
		int velocitySquared = iVelocity * iVelocity;
		int sinDoubleAngle = Utility.sin(iVerAngle * 2);
		int iRange = (velocitySquared * sinDoubleAngle) / 10;

		// Magnitudes are shifted before the sign is restored, so negatives truncate toward zero:
		// -70000 gives -1, where a direct >>16 gives -2.
		int iTmpX = (iRange >> 16) * Utility.cos(iAngularAngle);
		int iTmpY = (iRange >> 16) * Utility.sin(iAngularAngle);
		int iFinalX = Math.abs(iTmpX) >> 16;
		int iFinalY = Math.abs(iTmpY) >> 16;

		if (iTmpX < 0)
		{
			iFinalX = 0 - iFinalX;
		}
		if (iTmpY < 0)
		{
			iFinalY = 0 - iFinalY;
		}
		_iFinalX = iInitialX + iFinalX;
		_iFinalY = iInitialY + iFinalY;
	}

	public int getiInitialY()
	{
		return _iInitialY;
	}

	public int getiCurrentHeight()
	{
		return _iCurrentHeight;
	}

	public int getiCurrentX()
	{
		return _iCurrentX;
	}

	public int getiCurrentY()
	{
		return _iCurrentY;
	}

	public int getiInitialX()
	{
		return _iInitialX;
	}

	public int getiFinalHeight()
	{
		return _iFinalHeight;
	}

}
