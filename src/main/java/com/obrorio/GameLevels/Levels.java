/*
 * Keeps a fixed table of level definitions and answers lookups on it by level and world index.
 * Each placement type pairs a position with a one-value type enum, and LevelDef groups arrays of
 * these placements with the terrain slope values for one level. getLevelDef scans the table in
 * order, and the other static queries build on it or scan the same table, so adding a level means
 * adding one LevelDef entry to AvailableLevels.
 */
package com.obrorio.GameLevels;

public class Levels {
	/**
	 * Position and type of one heart placement; every field is final, so a placement cannot change
	 * after construction.
	 */
	public static class HeartInLevelDef {
		
		public static enum HeartType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final HeartType mHeartType;
		
		public HeartInLevelDef(float pX, float mY, HeartType pHeartType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mHeartType = pHeartType;
		}
	}
	
	public static class PoolInLevelDef {
		
		public static enum PoolType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final PoolType mPoolType;
		
		public PoolInLevelDef(float pX, float mY, PoolType pPoolType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mPoolType = pPoolType;
		}
	}
	
	public static class PopCornSimpleInLevelDef {
		
		public static enum PopCornSimpleType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final PopCornSimpleType mPopCornSimpleType;
		
		public PopCornSimpleInLevelDef(float pX, float mY, PopCornSimpleType pPopCornSimpleType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mPopCornSimpleType = pPopCornSimpleType;
		}
	}
	
	public static class PopCornGrandeInLevelDef {
		
		public static enum PopCornGrandeType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final PopCornGrandeType mPopCornGrandeType;
		
		public PopCornGrandeInLevelDef(float pX, float mY, PopCornGrandeType pPopCornGrandeType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mPopCornGrandeType = pPopCornGrandeType;
		}
	}
	
	public static class AlgodonAzucarInLevelDef {
		
		public static enum AlgodonAzucarType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final AlgodonAzucarType mAlgodonAzucarType;
		
		public AlgodonAzucarInLevelDef(float pX, float mY, AlgodonAzucarType pAlgodonAzucarType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mAlgodonAzucarType = pAlgodonAzucarType;
		}
	}
	
	public static class CupCakesInLevelDef {
		
		public static enum CupCakesType {
			Normal
		}
		
		public final float mX;
		public final float mY;
		public final CupCakesType mCupCakesType;
		
		public CupCakesInLevelDef(float pX, float mY, CupCakesType pCupCakesType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mCupCakesType = pCupCakesType;
		}
	}
	
	/**
	 * Beam placements add a length and a height to the position, and the constructor takes them
	 * before the type.
	 */
	public static class BeamsInLevelDef {
		
		public static enum BeamType {
			MetalStatic
		}
		
		public final float mX;
		public final float mY;
		public final BeamType mBeamType;
		public final float mLength;
		public final float mHeight;
		
		public BeamsInLevelDef(float pX, float mY, float pLength, float pHeight, BeamType pBeamType)
		{
			this.mX = pX;
			this.mY = mY;
			this.mLength = pLength;
			this.mHeight = pHeight;
			this.mBeamType = pBeamType;
		}
	}
	
	/**
	 * All arrays are stored by reference, not copied, so the final fields fix which arrays a level
	 * uses but not their contents.
	 */
	public static class LevelDef {
		public final int mLevelIndex;
		
		public final int mWorldIndex;
		
		public final float[] mTerrainSlopes;
		
		public final HeartInLevelDef[] mHearts;
		public final PoolInLevelDef[] mPools;
		
		public final PopCornSimpleInLevelDef[] mPopCornSimple;
		public final PopCornGrandeInLevelDef[] mPopConrGrande;
		
		public final AlgodonAzucarInLevelDef[] mAlgodon;
		
		public final CupCakesInLevelDef[] mCupCakes;
		
		/**
		 * Both indices must match, since level numbers restart in each world, as
		 * isThereAnotherWorldAfterCurrentWorld assumes.
		 */
		public boolean doIndicesMatch(int pLevelIndex, int pWorldIndex) 
		{
			return (this.mLevelIndex == pLevelIndex) && (this.mWorldIndex == pWorldIndex);
		}
		
		public LevelDef(int pLevelIndex, int pWorldIndex, 
				float[] pTerrainSlopes,
				HeartInLevelDef[] pHearts,
				PoolInLevelDef[] pPool,
				PopCornSimpleInLevelDef[] pPopCornSimple,
				PopCornGrandeInLevelDef[] pPopConrGrande,
				AlgodonAzucarInLevelDef[] pAlgodon,
				CupCakesInLevelDef[] pCupCakes
				)
		{
			this.mLevelIndex = 		pLevelIndex;
			this.mWorldIndex = 		pWorldIndex;
			this.mTerrainSlopes = 	pTerrainSlopes;
			this.mHearts = 			pHearts;
			this.mPools = 			pPool;
			this.mPopCornSimple = 	pPopCornSimple;
			this.mPopConrGrande = 	pPopConrGrande;
			this.mAlgodon =			pAlgodon;
			this.mCupCakes = 		pCupCakes;
		}
	}
	
	/**
	 * When two entries share both indices, getLevelDef returns the earlier one. The single entry
	 * here is level 1 of world 1, and all of its placement arrays are empty.
	 */
	private static final LevelDef[] AvailableLevels = new LevelDef[] 
	{
		new LevelDef(1, 1,
				new float[] {10.0f, 100.0f, 0.0f, 0.9f, 10.0f, 
						3100.0f, 3190.0f, 0.0f, 1.0f, 10.0f},
				new HeartInLevelDef[] {},
				new PoolInLevelDef[] {},
				new PopCornSimpleInLevelDef[] {},
				new PopCornGrandeInLevelDef[] {},
				new AlgodonAzucarInLevelDef[] {},
				new CupCakesInLevelDef[] {}
				),
	};
	
	/**
	 * Linear scan that returns the first match, or null when no entry has these indices. For
	 * example, getLevelDef(1, 1) returns the only entry and getLevelDef(2, 1) returns null, so
	 * callers must check for null.
	 */
	public static LevelDef getLevelDef(int pLevelIndex, int pWorldIndex)
	{
		for(LevelDef curLevelDef : AvailableLevels)
		{
			if(curLevelDef.doIndicesMatch(pLevelIndex, pWorldIndex)) 
			{
				return curLevelDef;
			}
		}
		
		return null;
	}
	
	/**
	 * Asks for the next level number in the same world, and pCurrentLevel must not be null. With
	 * the current table, level 1 of world 1 has no level 2, so this returns false.
	 */
	public static boolean isNextLevelInCurrentWorld(LevelDef pCurrentLevel)
	{
		final LevelDef NextLevelDef = Levels.
		getLevelDef(pCurrentLevel.mLevelIndex + 1, 
			pCurrentLevel.mWorldIndex);
		
		if(NextLevelDef != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Looks up level 1 of the next world, as levels are numbered from 1. With the current table
	 * this returns false.
	 */
	public static boolean isThereAnotherWorldAfterCurrentWorld(LevelDef pCurrentLevel)
	{
		// pCurrentLevel must not be null, because its world index is read before the lookup.
		final LevelDef NextLevelDef = Levels.
		getLevelDef(1, 
			pCurrentLevel.mWorldIndex + 1);
		
		if(NextLevelDef != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Counts the table entries in this world without checking that their level numbers are
	 * consecutive, so getNumLevelsInWorld(1) gives 1 and any other world gives 0.
	 */
	public static int getNumLevelsInWorld(int pWorldIndex)
	{
		int LevelCounter = 0;
		
		for(LevelDef curLevelDef : AvailableLevels)
		{
			if(curLevelDef.mWorldIndex == pWorldIndex) LevelCounter++;
		}
		
		return LevelCounter;
	}
	

}
