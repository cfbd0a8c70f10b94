/*
 * Runs a bridge-swing minigame: a duck stands on the first of six blocks, a laser grows from that
 * block's right edge while charging, turns flat on release, and the duck then walks along it to
 * the next or second-next block or falls. update(int) advances timers, walking and camera
 * scrolling. draw() both renders and finishes the rotation, calling startDrop or checkLanding once
 * the laser reaches 90 degrees, so both must run each frame. Positions are world x values, turned
 * into screen x by subtracting GameState.scrollX. load() must run before reset(), and resetRound
 * ends each round by shifting blocks left and generating new ones, while score and tutorial
 * progress go to the static ScoreCounter and CareerData.
 */
package dormerix.gameplay;

import dormerix.engine.Seeder;
import dormerix.ui.Scene;
import dormerix.graphics.Texture;
import dormerix.graphics.ImageLoader;
import dormerix.menu.MainMenu;

public final class DuckSwingScreen  {

    /**
     * Six blocks in world x order. Index 0 is the block the duck stands on, and its right edge is
     * the laser pivot; 1 and 2 are the reachable targets, and 3 to 5 are generated ahead. x is the
     * block centre, so the edges are x minus and plus width/2.
     */
    private SwingBlock[] blocks;
    /**
     * Round phase: 0 stand and charge, 1 rotate, 6 rotate during the tutorial, 2 free offset, 3
     * walk, 4 scored and scrolling, 5 falling; both update and draw branch on it.
     */
    private int state;
    /**
     * Laser length measured from the pivot at blocks[0]'s right edge; it is compared with the edge
     * distances to decide where the duck ends up.
     */
    private float swingOffset;
    /**
     * Charge start time, compared with GameState.time; while state is 0, any value above 0 makes
     * the laser grow.
     */
    private int timer;
    /**
     * Extra length that would carry a short laser 2 units into the target block; a non-zero value
     * after release means the walk will cross a gap.
     */
    private float freeOffset;
    /**
     * Duck x at the start of the round, restored when the walk begins.
     */
    private float oldScrollX;
    /**
     * Powerup x. 0 means none; a positive value is drawn above the ground at groundY - targetY,
     * and a negative value is mirrored to |targetX| below the ground at groundY + targetY.
     */
    private float targetX;
    private float targetY;
    private float curDuckX;
    private float curDuckY;
    /**
     * Milliseconds left of a hop started by restart(). While it is above 0 the duck is drawn 25
     * higher, skips the gap check and can take high powerups.
     */
    private int waitTimer;
    private float groundY;
    private int idxDuckFrame;
    private Texture[] duckFrames;
    /**
     * x the walking duck moves toward: either the landing spot on the target block or the laser
     * tip.
     */
    private float landingTargetX;
    /**
     * Decides whether the walk ends in scoreLanding (true) or finishDrop (false).
     */
    private boolean landedOnBlock;
    /**
     * Consecutive landings within 8 units of the target block's centre; it is added to each
     * landing's points.
     */
    private int combo;
    private int dropTimer;
	/**
	 * Gap the duck falls through while walking, as world x start and end; a start of 0 disables
	 * the check.
	 */
	private float[] swingRange;
	/**
	 * Minimum free space between neighbouring block edges when blocks are generated.
	 */
	private float blockGap;
	/**
	 * Largest distance between consecutive block centres: 480 - 60 - 50 = 370.
	 */
	private float maxOffset;
	/**
	 * Both the laser length cap and its growth per second while charging.
	 */
	private float maxSwing;
	/**
	 * Block widths picked by index. The same index picks the texture in frameImages, so the seven
	 * entries must match the seven images that load reads.
	 */
	private static float[] SIZES = {50.0F, 64.0F, 80.0F, 100.0F, 120.0F, 140.0F, 170.0F};
	/**
	 * Screen x the duck returns to after scrolling; also the centre of the start block.
	 */
	private float startX;
	/**
	 * Milliseconds counted for tutorial prompts: in the stand phase for the first hint, and in the
	 * tutorial rotation for the retry delay.
	 */
	private int tutorialTime;
	

    
    /**
     * Starts a 200 ms hop for the walking duck. update counts it down only in the walk phase, and
     * resetRound clears it.
     */
    public final void restart()
    {
        waitTimer = 200;
    }
    
    /**
     * Sets the layout constants and an empty state. The blocks array holds only nulls here, so
     * load() must run before reset().
     */
    public DuckSwingScreen()
    {
		swingRange = new float[2];
		groundY=600;
		startX=60F;
		blockGap=70;
		maxOffset=480-startX-50;
		maxSwing=500;
		blocks = new SwingBlock[6];
		state = 0;
		swingOffset = 0;
		timer = 0;
		freeOffset = 0;
		landingTargetX = -1;
		landedOnBlock = false;
		combo = 0;
		tutorialTime = 0;
		curDuckX = 0;
		curDuckY = 0;
		dropTimer = 0;
		targetX = 0;
    }
    
   
	/**
	 * update reads the value as a time to compare with GameState.time, so it sets the charge
	 * start; 0 stops the growth and leaves the current length.
	 */
	public final void startCharge(int value)
    {
        timer = value;
    }

    public final int getCharge()
    {
        return timer;
    }
	
	
	/**
	 * Distance from the pivot (blocks[0]'s right edge) to the left edge of block idx, with idx
	 * clamped to 1..2. Example: pivot 130 and a block at x 320 with width 100 give 270 - 130 =
	 * 140.
	 */
	private float leftEdgeDistance(int idx)
    {
        if(idx <= 0)
        {
            idx = 1;
        }
        if(idx > 2)
        {
            idx = 2;
        }
        return blocks[idx].x - (blocks[idx].width / 2) - (blocks[0].x + blocks[0].width / 2);
    }

    /**
     * Same clamp, but measured to the right edge; with the numbers above, 370 - 130 = 240. A laser
     * longer than this for block 1 overshoots it.
     */
    private float rightEdgeDistance(int idx)
    {
        if(idx <= 0)
        {
            idx = 1;
        }
        if(idx > 2)
        {
            idx = 2;
        }
        return blocks[idx].x + blocks[idx].width / 2 - (blocks[0].x + blocks[0].width / 2);
    }
    
    /**
     * World x of the duck on block idx's right end: right edge minus 32. For the start block (x
     * 60, width 140) this gives 98, the same as the starting curDuckX.
     */
    private float landingEdge(int idx)
    {
        if(idx <= 0)
        {
            idx = 1;
        }
        if(idx > 2)
        {
            idx = 2;
        }
        return (blocks[idx].x + blocks[idx].width / 2) - 32;
    }
	
	
	public final int getMode()
    {
        return 0;
    }

    
    /**
     * Loads the 13 walking frames from a folder chosen by CareerData.thresholdLevel(), creates the
     * blocks, and loads the seven block textures into the static array that every instance shares.
     */
    public final void load()
    {
        duckFrames = new Texture[13];
        int i = CareerData.thresholdLevel();
        for(int j = 0; j < 13; j++)
        {
            duckFrames[j] = ImageLoader.load("/gameplay/CHARACTER/" + i + "/duck_" + (j + 1) + ".png");
        }

        // Replaces the constructor's null-filled array, so reset can write into each slot.
        blocks = new SwingBlock[6];
        for(int k = 0; k < 6; k++)
        {
            blocks[k] = new SwingBlock(this);
        }

        frameImages = new Texture[7];
        frameImages[0] = ImageLoader.load("/gameplay/f_1.png");
        frameImages[1] = ImageLoader.load("/gameplay/f_2.png");
        frameImages[2] = ImageLoader.load("/gameplay/f_3.png");
        frameImages[3] = ImageLoader.load("/gameplay/f_4.png");
        frameImages[4] = ImageLoader.load("/gameplay/f_5.png");
        frameImages[5] = ImageLoader.load("/gameplay/f_6.png");
        frameImages[6] = ImageLoader.load("/gameplay/f_7.png");
    }

    
    /**
     * Builds a fresh course. The start block goes in slot 1 and slots 2 to 5 are generated;
     * resetRound then shifts everything one slot left, because indexOfWalkingCharacter is 0, which
     * makes the start block blocks[0].
     */
    public final void reset()
    {
        // 70 + 60 - 32 = 98, the landing spot on the 140-wide start block centred at 60.
        curDuckX = 70 + startX - 32;
        curDuckY = groundY;

		// Clearing the powerup lets resetRound place a new one.
		targetX = 0;
		
		//the first block has this value
        blocks[1].x  = startX;
        blocks[1].width = 140;
        // Frame 5 is the texture matching width 140, SIZES[5].
        blocks[1].frame = 5;
		
        combo = 0;
		
        int k;
        float max;
        float min;
        
        //second block
        k = Seeder.random(7);
        blocks[2].width = SIZES[k];
        blocks[2].frame = k;
        // The left bound keeps blockGap free between edges, and the right bound limits centre
        // spacing to maxOffset. For the start block (60, 140) and a new width 100: min = 60 + 70 +
        // 70 + 50 = 250 and max = 430, so x is 250 plus Seeder.random(180). Even for the widest
        // pair the range is 370 - (85 + 70 + 85) = 130, so the argument stays positive.
        min = blocks[1].x + blocks[1].width / 2 + blockGap + blocks[2].width / 2;
        max = blocks[1].x + maxOffset;
        blocks[2].x = min + Seeder.random((int)(max - min));
        
        //third block
        k = Seeder.random(7);
        blocks[3].width = SIZES[k];
        blocks[3].frame = k;
        min = blocks[2].x + blocks[2].width / 2 + blockGap + blocks[3].width / 2;
        max = blocks[2].x + maxOffset;
        blocks[3].x = min + Seeder.random((int)(max - min));
        
        //fourth block
        placeFourthBlock();
       
	    //fifth block
        placeFifthBlock();
		
        // No trails yet; draw shows a trail entry only when it is above 0.
        trailOld[0] = -1;
        trailOld[1] = -1;
        indexOfWalkingCharacter = 0;
        resetRound();
    }

    /**
     * Regenerates slot 4 from slot 3 with the same bounds as reset; resetRound calls it when two
     * slots were used up.
     */
    private void placeFourthBlock()
    {
        int k = Seeder.random(7);
        blocks[4].width = SIZES[k];
        blocks[4].frame = k;
        float min = blocks[3].x + blocks[3].width / 2 + blockGap + blocks[4].width / 2;
        float max = blocks[3].x + maxOffset;
        blocks[4].x = min + Seeder.random((int)(max - min));
    }

    /**
     * Regenerates slot 5 from slot 4; it runs after every shift.
     */
    private void placeFifthBlock()
    {
        int k = Seeder.random(7);
        blocks[5].width = SIZES[k];
        blocks[5].frame = k;
        float min = blocks[4].x + blocks[4].width / 2 + blockGap + blocks[5].width / 2;
        float max = blocks[4].x + maxOffset;
        blocks[5].x = min + Seeder.random((int)(max - min));
    }
	
	
	public final int getPhase()
    {
        return state;
    }
    
    
    /**
     * Prepares the next round. It clears the per-round timers and the gap, snaps the camera, and
     * shifts blocks so the block the duck reached becomes blocks[0]. It may then place a powerup
     * and update the tutorial state. reset calls it, and so does the end of scrolling in phase 4.
     */
    private void resetRound()
    {
        waitTimer = 0;
        
        swingRange[1] = 0; // end at
        swingRange[0] = 0; // Start at
        
        state = 0;
        
        dropTimer = 0;

        // Puts the duck at startX on screen; with the start values this is 98 - 60 = 38.
        GameState.scrollX = curDuckX - startX;

        // Index 1, or 0 in the reset case, shifts by one slot. A landing on block 2 shifts by two,
        // so that block still becomes blocks[0].
        if(indexOfWalkingCharacter < 2)
        {
            //as we move, each block takes the place of the previous one
            blocks[0].x = blocks[1].x;
            blocks[0].width = blocks[1].width;
            blocks[0].frame = blocks[1].frame;

            blocks[1].x = blocks[2].x;
            blocks[1].width = blocks[2].width;
            blocks[1].frame = blocks[2].frame;

           
            blocks[2].x = blocks[3].x;
            blocks[2].width = blocks[3].width;
            blocks[2].frame = blocks[3].frame;

            blocks[3].x = blocks[4].x;
            blocks[3].width = blocks[4].width;
            blocks[3].frame = blocks[4].frame;

            blocks[4].x = blocks[5].x;
            blocks[4].width = blocks[5].width;
            blocks[4].frame = blocks[5].frame;

            placeFifthBlock();
        } else
        {
			//as we move, [2] & [3] & [4] & [5] points come to [0],[1],[2] & [3],respectively 
            
			blocks[0].x = blocks[2].x;
            blocks[0].width = blocks[2].width;
            blocks[0].frame = blocks[2].frame;

            blocks[1].x = blocks[3].x;
            blocks[1].width = blocks[3].width;
            blocks[1].frame = blocks[3].frame;

            blocks[2].x = blocks[4].x;
            blocks[2].width = blocks[4].width;
            blocks[2].frame = blocks[4].frame;

            blocks[3].x = blocks[5].x;
            blocks[3].width = blocks[5].width;
            blocks[3].frame = blocks[5].frame;

            // Two slots were used up, so both slot 4 and slot 5 are regenerated.
            placeFourthBlock();
            placeFifthBlock();
        }

        indexOfWalkingCharacter = 0;

		int roll;
		
		// place a powerup between the second and third block
		if(  (targetX ==0 || curDuckX > Math.abs(targetX)) )	
		{
            // On a roll under 95 the powerup is placed between blocks 2 and 3, with 70 units kept
            // clear of each edge. If that space is too narrow, the old targetX stays unchanged
            // this round.
            if(  ((roll = Seeder.random(100)) < 95))
            {
                float min = blocks[2].x + blocks[2].width / 2 + 70;
                float max = blocks[3].x - blocks[3].width / 2 - 70;
                if(max - min > 0)
                {
					targetX = min + Seeder.random((int)(max - min));

                    // Low height: the icon sits 25 above the ground line and is collected during
                    // any walk.
                    targetY = 25;
					
					// A high roll raises the icon to 65, but only once the tutorial is past state
					// 2; high powerups need a hop to be collected.
					if ((roll = Seeder.random(100)) > 50 && CareerData.tutorialState > 2)
                    {
                        targetY = 65;
                    }
					
                    // A roll above 90 flips the sign. This moves the icon below ground, where only
                    // the falling duck in phase 5 can reach it.
                    if((roll = Seeder.random(100)) > 90)
                    {
                        targetX = -targetX;
                        targetY = 25;
                    }
                }
                System.out.println("[2] = " + blocks[2].x + "  [3] = " + blocks[3].x + "  X = " + targetX);
			}
		}

        swingOffset = 0;
        timer = 0;
        freeOffset = 0;
        tutorialTime = 0;
		System.out.println("SetState_Stand()  m_nTutorialExtTime = 0;");
		oldScrollX = curDuckX;
		// In tutorial states 3 and 4, a high powerup lying within leftEdgeDistance(1) ahead of the
		// duck sets state 4. Prompt 260 is shown while the counter stays under 3.
		if (CareerData.tutorialState == 3 || CareerData.tutorialState ==4 )
		{
			float cf = leftEdgeDistance(1);
			
			if(  targetX >curDuckX && targetX < curDuckX + cf && targetY > 50  )
			{
				CareerData.tutorialState = 4;
				CareerData.tutorialStateCounter ++;
				if (CareerData.tutorialStateCounter < 3)
					Scene.getInstance().sendEvent(260);
			}	
		}
    }

   
    /**
     * Ends charging and starts the rotation. The target is block 1 unless the laser reaches past
     * block 1's right edge, in which case it is block 2. A laser short of the target's left edge
     * records freeOffset, so the rotation ends in startDrop. Unlike release, a laser that stops
     * within one unit of the edge is lengthened to reach it.
     */
    public final void releaseBoosted()
    {
        state = 1;
        swingStartTime = GameState.time;
        indexOfWalkingCharacter = 1;

        // where the edges are ?
        float fRightEdgeAbsLength = rightEdgeDistance(indexOfWalkingCharacter);

        // if laser is more than right rdge, then the choice is the next one
        if(swingOffset > fRightEdgeAbsLength)
        {
            indexOfWalkingCharacter = 2;
        }

        float fLeftEdgeAbsLength = leftEdgeDistance(indexOfWalkingCharacter);

        // a laser stopping one unit short of the left edge is moved onto it
        if(swingOffset < fLeftEdgeAbsLength && (swingOffset + 1) >= fLeftEdgeAbsLength)
        {
            // Example: with the left edge at 120, an offset of 119.5 becomes 120.5 and no free
            // offset is recorded.
            swingOffset += 1;
        }

        // calc the free drop entry
        if(swingOffset < fLeftEdgeAbsLength)
        {
            // An offset of 100 against a left edge of 120 gives 22, so the gap runs from the laser
            // tip to 2 units inside the block.
            freeOffset = fLeftEdgeAbsLength + 2 - swingOffset;
        }

        Scene.getInstance().sendEvent(200);
    }
    
    /**
     * Same target choice as releaseBoosted but without the one-unit snap. It enters phase 6, so
     * draw applies the tutorial checks, and restarts tutorialTime for the retry delay.
     */
    public final void release()
    {
    	System.out.println("SetState_RotateTutorial()            OK");
    	state = 6;
    	swingStartTime = GameState.time;
        indexOfWalkingCharacter = 1;
        
        // where the edges are ?
        float fRightEdgeAbsLength = rightEdgeDistance(indexOfWalkingCharacter);

        // if laser is more than right rdge, then the choice is the next one
        if(swingOffset > fRightEdgeAbsLength)
        {
            indexOfWalkingCharacter = 2;
        }

        float fLeftEdgeAbsLength = leftEdgeDistance(indexOfWalkingCharacter);

        // calc the free drop entry
        if(swingOffset < fLeftEdgeAbsLength)
        {
            freeOffset = fLeftEdgeAbsLength + 2 - swingOffset;
        }

        tutorialTime = 0;

        Scene.getInstance().sendEvent(200);
    }
    
    
    /**
     * Begins a walk that ends in a fall. The span from the laser tip to freeOffset beyond it is
     * stored in swingRange, and the duck heads for the target block; update drops it when it
     * crosses that span. In tutorial state 2 the span stays at zero, so the duck crosses safely.
     * Phase 2 is set and then replaced by 3 at once.
     */
    private void startDrop()
    {
        state = 2;
        swingStartTime = GameState.time;

        if(CareerData.tutorialState != 2)
        {
            swingRange[0] = blocks[0].x + blocks[0].width / 2 + swingOffset;
            swingRange[1] = blocks[0].x + blocks[0].width / 2 + swingOffset + freeOffset;
            freeOffset = 0;
        }

        // The walk starts from the round's starting x.
        curDuckX = oldScrollX;
        curDuckY = groundY;

        state = 3;
        dropTimer = 0;
        swingStartTime = GameState.time;
        idxDuckFrame = 0;
        // The walk heads for the block; whether the duck falls depends only on the gap check in
        // update.
        landedOnBlock = true;
        landingTargetX = landingEdge(indexOfWalkingCharacter);
        combo = 0;
    }
    
    /**
     * Starts the walk after a normal rotation. A laser ending between the target's left and right
     * edges lands the duck on the block; otherwise the duck walks to the laser tip and falls. A
     * landing within 8 units of the block's centre extends the combo, and any other outcome resets
     * it.
     */
    private void checkLanding()
    {
        
        state = 3;
        dropTimer = 0;
        swingStartTime = GameState.time;
        
        curDuckX = oldScrollX;
        curDuckY = groundY;
		
        idxDuckFrame = 0;
		
        float fLeftEdgeAbsLength = leftEdgeDistance(indexOfWalkingCharacter);
        float fRightEdgeAbsLength = rightEdgeDistance(indexOfWalkingCharacter);

        if(swingOffset >= fLeftEdgeAbsLength && swingOffset <= fRightEdgeAbsLength)
        {
            landedOnBlock = true;
            landingTargetX = landingEdge(indexOfWalkingCharacter);

            float fOffset_middle = swingOffset;
            int idxOffAware_middle = indexOfWalkingCharacter;
            if(idxOffAware_middle <= 0)
            {
                idxOffAware_middle = 1;
            }
            if(idxOffAware_middle > 2)
            {
                idxOffAware_middle = 2;
            }

            // Example: a centre at 320 and a pivot at 130 give 190; an offset of 185 is 5 off, so
            // it counts.
            float fDistToMiddle = blocks[idxOffAware_middle].x - (blocks[0].x + blocks[0].width / 2);
            if(Math.abs(fOffset_middle - fDistToMiddle) < 8)
            {
                combo++;
                if(combo > 0)
                {
					Particle.spawn(0, blocks[indexOfWalkingCharacter].x - GameState.scrollX, groundY);
				}
                
                // The first centre landing while coins is 0 shows prompt 258 and sets coins to 1.
                // The prompt then stays off while coins is non-zero.
                if (CareerData.coins == 0)
                {
                	Scene.getInstance().sendEvent(258);
                	CareerData.coins = 1;
                }
            } else
            {
                combo = 0;
            }
        } else
        {
            landedOnBlock = false;
            // Laser tip in world x; finishDrop runs when the duck reaches it.
            landingTargetX = blocks[0].x + blocks[0].width / 2 + swingOffset;
            combo = 0;
        }
    }
    
    
    /**
     * Adds 1 + combo, plus 2 when block 2 was reached, to the points; for example, combo 2 on
     * block 2 gives 5. It then enters phase 4 and pushes this round's laser into the two-entry
     * trail.
     */
    private void scoreLanding()
    {
        if (CareerData.tutorialState==2)
        {
        	CareerData.tutorialState=3;
        	CareerData.tutorialStateCounter=0;
        }
        dropTimer = 0;
        // Score before the addition, used to detect the landing that passes the best score.
        int oldJc = ScoreCounter.points;
        int addition = 0;
        if(indexOfWalkingCharacter == 2)
        {
            addition = 2;
			Particle.spawn(3, 240, 360);
        } 
        int nScore_offset = 1 + combo + addition;
        
            ScoreCounter.points += nScore_offset;
            
			ScoreCounter.pointsText = "" + ScoreCounter.points;

        state = 4;

        // Particle 1 appears only on the landing that first lifts the points above
        // CareerData.bestScore, and not when that total is 1.
        if(oldJc <= CareerData.bestScore && ScoreCounter.points > CareerData.bestScore)
        {
            if (ScoreCounter.points > 1)
				Particle.spawn(1, 240, 360);
        }

        // Shifts the older trail out, keeping the last two bridges.
        trailOld[1] = trailOld[0];
        trailY_old[1] = trailY_old[0];

        // Stores the laser tip and length; draw subtracts the length to get back to the pivot and
        // lays the trail flat from there.
        trailOld[0] = blocks[0].x + blocks[0].width / 2 + swingOffset;
        trailY_old[0] = swingOffset;
    }

    /**
     * Switches to the falling phase. draw animates the fall from swingStartTime, and
     * GameState.startTimer(false) is called at the same moment.
     */
    private void finishDrop() {
        state = 5;
        swingStartTime = GameState.time;
		GameState.startTimer(false);
    }

    
    /**
     * Advances the current phase by deltaTime milliseconds. Timing inside a phase uses
     * GameState.time against swingStartTime. Phases 1, 5 and 6 do nothing here, because draw
     * handles their progress.
     */
    public final void update(int deltaTime)
    {
        if(state == 0)             //LEVEL :: state = Stand
        {	
        	//update the tutorial timer
        	if (CareerData.tutorialState == 0)
        	{
        		tutorialTime += deltaTime;
        		System.out.println("CGUserCareer.m_nTutorialState==0  m_nTutorialExtTime =" + tutorialTime);
        		// Fires once when the total time crosses 150 ms; with deltaTime 16, going from 144
        		// to 160 triggers prompt 257.
        		if (tutorialTime - deltaTime < 150 && tutorialTime >= 150)
        		{
        			Scene.getInstance().sendEvent(257);
        			CareerData.tutorialStateCounter++;
        		}
        	}
        	
            if(timer > 0)          //LEVEL :: timer > 0
            {
                // The length grows 500 per second from the charge start, so 400 ms gives 200. It
                // is capped at maxSwing after one second.
                swingOffset = maxSwing * (GameState.time - timer) / 1000;

                if(swingOffset > maxSwing)
                {
                    swingOffset = maxSwing;
                }
            }
        } else
        if(state == 1)             //LEVEL :: state = rotate
        {
            // the rotation is advanced in draw()
        } else 
        	
        if(state == 2)             //LEVEL :: state = freeoffset
        {
            // With no free offset, it waits 300 ms and then resolves the landing. Otherwise, after
            // 200 ms, it adds the free offset to the laser once.
            if(freeOffset == 0)
            {
                if(GameState.time - swingStartTime > 300)
                {
                    checkLanding();
                }
            } else
            if(GameState.time - swingStartTime > 200)
            {
                swingOffset += freeOffset;
                freeOffset = 0;
            }
        } else
        if(state == 3)             //LEVEL :: state = drop
        {
            //frame for duck
            idxDuckFrame = (GameState.time - swingStartTime ) / 50;
            idxDuckFrame %= 13;
            if(waitTimer > 0)
            {
                waitTimer -= deltaTime;
                if(waitTimer < 0)
                    waitTimer = 0;
            }
			
            float fPrevX = curDuckX;
            float fMaxXMovement = landingTargetX - curDuckX;
            if(fMaxXMovement > 0)
            {
                // Walks 300 units per second, which is 4.8 units at deltaTime 16. When one step
                // would reach the target, the duck snaps to it instead of overshooting.
                float fThisXMovement = 300.0F * deltaTime / 1000;
                if(fThisXMovement >= fMaxXMovement)
                {
                    if(landedOnBlock)
					{
                        curDuckX = blocks[indexOfWalkingCharacter].x + blocks[indexOfWalkingCharacter].width / 2 - 32;
                        scoreLanding();
						return;
                    } else
                    {
                        curDuckX = landingTargetX;
                        finishDrop();
                        
                    }
                } else
                {
                    curDuckX += fThisXMovement;

                    // falling through the free gap of the laser
                    if (waitTimer == 0 && swingRange[0] > 0)
                    {
                    	if (curDuckX > swingRange[0] && curDuckX < swingRange[1])
                    		finishDrop();
                    	if (swingRange[0] > fPrevX && swingRange[0] < curDuckX)
                    		finishDrop();
                    	if (swingRange[1] > fPrevX && swingRange[1] < curDuckX)
                    		finishDrop();
                    }
                    // Picks up a powerup within 64 units horizontally. Low ones (targetY 25) are
                    // always taken, and high ones (65) only during a hop, which also moves
                    // tutorial state 4 to 5. Each pickup bumps the counter and progress, and sets
                    // MainMenu.pendingGame when indexOfExactThreshold() is not negative.
                    if (targetX > 0 && Math.abs(curDuckX - targetX) < 64) 
                    {
                    	if (targetY < 50)
                    	{
                    		ScoreCounter.incrementCounter(1);
                    		CareerData.progress++;
                    		
                    		if(CareerData.indexOfExactThreshold() >= 0)
                    			MainMenu.pendingGame = CareerData.indexOfExactThreshold();

	                        Particle.spawn(2, targetX - GameState.scrollX, groundY - targetY);
	                        targetX = 0; 
                    	} else if (waitTimer > 0)
                    	{
                    		ScoreCounter.incrementCounter(1);
                    		CareerData.progress++;
                    		
                    		if(CareerData.indexOfExactThreshold() >= 0)
                    			MainMenu.pendingGame = CareerData.indexOfExactThreshold();
                    		
	                        Particle.spawn(2, targetX - GameState.scrollX, groundY - targetY);
	                        targetX = 0;
	                        if (CareerData.tutorialState == 4)
	                        	CareerData.tutorialState = 5;
                    	}
                    	
                    }
                    
                }
            } else
            {
                // No positive distance is left, so the walk resolves at once.
                if(landedOnBlock)
                {
                    curDuckX = blocks[indexOfWalkingCharacter].x + blocks[indexOfWalkingCharacter].width / 2 - 32;
                    scoreLanding();
                } else
                {
                    curDuckX = landingTargetX;
                    finishDrop();
                }
            }
        } else
        if(state == 4)             //LEVEL :: state = scorelanding
        {
            // Scrolls the camera 500 units per second until the duck is back at startX on screen,
            // then starts the next round.
            float fRemainingScroll = curDuckX - GameState.scrollX - startX;
            if(fRemainingScroll > 0)
            {
                float fScrollMoveShift = 500.0F * deltaTime / 1000;
                if(fScrollMoveShift >= fRemainingScroll)
                {
                    GameState.scrollX = curDuckX - startX;
                    resetRound();
                } else
                {
                    GameState.scrollX += fScrollMoveShift;
                }
            } else
            {
                GameState.scrollX = curDuckX - startX;
                resetRound();
            }
        }
    }

    
    /**
     * Renders the current phase. In phases 1 and 6 it also finishes the rotation and starts the
     * walk, so play only advances if it runs each frame. Every branch draws the six blocks, the
     * laser from blocks[0]'s right edge, the last two trails and any powerup, shifted by
     * GameState.scrollX. Every branch draws the duck too, except in phase 5, where its y follows
     * the fall.
     */
    public final void draw()
    {
		
        if (state == 0) //stand
        {
            float sx= curDuckX - GameState.scrollX;
            float sy=curDuckY;
            
            GameplayRenderer.drawBlock(duckFrames[0],	sx, sy, 64, 64);
            GameplayRenderer.drawStick(blocks[0].x - GameState.scrollX, groundY, blocks[0].width, frameImages[blocks[0].frame]);	
            GameplayRenderer.drawStick((blocks[1].x - GameState.scrollX), groundY, blocks[1].width, frameImages[blocks[1].frame]);

            GameplayRenderer.drawStick((blocks[2].x - GameState.scrollX),groundY,blocks[2].width,frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick((blocks[3].x - GameState.scrollX),groundY,blocks[3].width,frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick((blocks[4].x - GameState.scrollX),groundY,blocks[4].width,frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick((blocks[5].x - GameState.scrollX),groundY,blocks[5].width,frameImages[blocks[5].frame]);

            
            float px = blocks[0].x + blocks[0].width / 2;
            float py = swingOffset;
            float rz = 0;

            // The standing laser uses angle 0; later phases pass up to 90 degrees, converted to
            // radians.
            GameplayRenderer.drawLaser(px - GameState.scrollX, groundY, py, rz);
            
            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);    
           
             if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);   
             if (targetX < 0)
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
        } else
        
        if(state == 1)//rotate
        {
            float sx = curDuckX - GameState.scrollX;
            float sy = curDuckY;
            
            GameplayRenderer.drawBlock(duckFrames[0], sx, sy, 64, 64);

            float x = blocks[0].x ;
            float y = groundY;
            GameplayRenderer.drawStick(x - GameState.scrollX, y, blocks[0].width, frameImages[blocks[0].frame]);
          
            GameplayRenderer.drawStick(blocks[1].x - GameState.scrollX, y, blocks[1].width, frameImages[blocks[1].frame]);
            
            GameplayRenderer.drawStick(blocks[2].x - GameState.scrollX, y, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick(blocks[3].x - GameState.scrollX, y, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick(blocks[4].x - GameState.scrollX, y, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick(blocks[5].x - GameState.scrollX, y, blocks[5].width, frameImages[blocks[5].frame]);

            float py = swingOffset;
            // Rotates 300 degrees per second, so it reaches 90 after 300 ms. The calls made at 90
            // leave phase 1, so the release resolves once.
            float rz = 300.0F * (GameState.time - swingStartTime) / 1000;
			if(rz > 90)
			{
				rz = 90;
				// upgrade tutorial
				if (CareerData.tutorialState == 1)
				{
					float leftDistance = leftEdgeDistance(indexOfWalkingCharacter);
					float precision = 30;
					if (swingOffset < leftDistance && swingOffset + precision  >= leftDistance)
					{
						startDrop();
						CareerData.tutorialState = 2;
						 
						CareerData.tutorialStateCounter++;
						if (CareerData.tutorialStateCounter < 3)
							Scene.getInstance().sendEvent(259);
					} else
						checkLanding();
				}
				else if (freeOffset != 0)
					startDrop();
				else
					checkLanding();
			}
            // Degrees are turned into radians using 3.1415.
            GameplayRenderer.drawLaser(( x + blocks[0].width / 2 ) - GameState.scrollX, y, py, rz * 3.1415F / 180);
           
            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);    
            
            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);   
            
            if (targetX < 0)
            {
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
            }
            
        }else
        
        if(state == 6)//rotateTutorial
        {
        	float sx = curDuckX - GameState.scrollX;
            float sy = curDuckY;
            
            GameplayRenderer.drawBlock(duckFrames[0], sx, sy, 64, 64);

            float x = blocks[0].x ;
            float y = groundY;
            GameplayRenderer.drawStick(x - GameState.scrollX, y, blocks[0].width, frameImages[blocks[0].frame]);
          
            GameplayRenderer.drawStick(blocks[1].x - GameState.scrollX, y, blocks[1].width, frameImages[blocks[1].frame]);
            
            GameplayRenderer.drawStick(blocks[2].x - GameState.scrollX, y, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick(blocks[3].x - GameState.scrollX, y, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick(blocks[4].x - GameState.scrollX, y, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick(blocks[5].x - GameState.scrollX, y, blocks[5].width, frameImages[blocks[5].frame]);

            float py = swingOffset;
            float rz = 300.0F * (GameState.time - swingStartTime) / 1000;
            if(rz > 90)
            {
                rz = 90;
                
                float leftDistance = leftEdgeDistance(indexOfWalkingCharacter);
				float rightDistance = rightEdgeDistance(indexOfWalkingCharacter);
                // Tutorial state 0 requires a landing. A miss while the counter is under 3 waits
                // 500 ms of GameState.lastDelta, then returns to the stand phase with the laser
                // cleared instead of walking. A hit, or a miss after 3 counts, moves the tutorial
                // to 1 and resolves normally.
                if (CareerData.tutorialState==0)
                {
                // verify tutorial
                System.out.println("CGUserCareer.m_nTutorialState = 0    CGUserCareer.m_nTutorialStateCounter = " 
                        + CareerData.tutorialStateCounter);
                if ((swingOffset < leftDistance || swingOffset > rightDistance) && CareerData.tutorialStateCounter < 3)
                {
                	tutorialTime += GameState.lastDelta;
                	if (tutorialTime > 500)
                    {
                        // back to the stand state for another try
                        waitTimer = 0;
                        swingRange[1]= 0;
                        swingRange[0]= 0;
                        state = 0;
                        dropTimer = 0;
                        swingOffset = 0;
                        timer = 0;
                        freeOffset = 0;
                        tutorialTime = 0;
                    }
                } else
                {
                	CareerData.tutorialState = 1;
                	CareerData.tutorialStateCounter = 0; 
                	Scene.getInstance().sendEvent(200);
                	checkLanding();
                }
                } else if (CareerData.tutorialState == 1)
                {
					// Same 30-unit rule as the tutorial check in phase 1.
					float precision = 30;
                	if (swingOffset < leftDistance && swingOffset +precision  >= leftDistance)
                	{
                		startDrop();
                		CareerData.tutorialState = 2;
                		CareerData.tutorialStateCounter++;
                		if (CareerData.tutorialStateCounter < 3)
                			Scene.getInstance().sendEvent(259);
                	} else
                		checkLanding();

                }
            }
            
            GameplayRenderer.drawLaser(x + blocks[0].width / 2 - GameState.scrollX, y, py, rz * 3.1415F / 180);
           
            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);    
            
            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);   
            
            if (targetX < 0)
            {
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
            }
        }
        else
        
        if(state == 2)             //freeoffset
        {
        	float sx= curDuckX - GameState.scrollX;
            float sy=curDuckY;
            
            GameplayRenderer.drawBlock(duckFrames[0], sx, sy, 64, 64);
            float x = blocks[0].x ;
            float y=groundY;
			GameplayRenderer.drawStick(x - GameState.scrollX, y, blocks[0].width, frameImages[blocks[0].frame]);
            GameplayRenderer.drawStick(blocks[1].x - GameState.scrollX, y, blocks[1].width, frameImages[blocks[1].frame]);
           
            GameplayRenderer.drawStick(blocks[2].x- GameState.scrollX, y, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick(blocks[3].x- GameState.scrollX, y, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick(blocks[4].x- GameState.scrollX, y, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick(blocks[5].x- GameState.scrollX, y, blocks[5].width, frameImages[blocks[5].frame]);

            float py = swingOffset;
            
            // Phase 2 draws the laser already flat.
            GameplayRenderer.drawLaser(
            		( x +   blocks[0].width / 2)  - GameState.scrollX,
            		y, 
            		py, 
            		1.5707499F);

            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);   
            
            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);   
            
            if (targetX < 0)
            {
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
            }     
            
        } else
        
        if(state == 3)             //drop
        {
            
        	float sx= curDuckX - GameState.scrollX;
            float sy=curDuckY;
        	// Hop: the duck is drawn 25 units higher while waitTimer runs.
        	if (waitTimer > 0)
        		sy -= 25;
        	
            GameplayRenderer.drawBlock(duckFrames[idxDuckFrame],	sx, sy, 64, 64);
           	
            float x = blocks[0].x ;
            float y=groundY;
            
            GameplayRenderer.drawStick(x - GameState.scrollX, y, blocks[0].width, frameImages[blocks[0].frame]);
            GameplayRenderer.drawStick(blocks[1].x - GameState.scrollX, y, blocks[1].width, frameImages[blocks[1].frame]);
           
            GameplayRenderer.drawStick(blocks[2].x - GameState.scrollX, y, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick(blocks[3].x - GameState.scrollX, y, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick(blocks[4].x - GameState.scrollX, y, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick(blocks[5].x - GameState.scrollX, y, blocks[5].width, frameImages[blocks[5].frame]);

            float py = swingOffset;
            
            GameplayRenderer.drawLaser(x+blocks[0].width / 2 - GameState.scrollX, y, py, 1.5707499F);
            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);   
            
            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);  
            
            if (targetX < 0)
            {
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
            }
        } else
        
        if(state == 4)             //scorelanding
        {
            
         	float sx= curDuckX - GameState.scrollX;
            float sy=curDuckY;
            
            GameplayRenderer.drawBlock(duckFrames[0],	sx, sy, 64, 64);

            float x = blocks[0].x ;
            float y=groundY;
			GameplayRenderer.drawStick(x - GameState.scrollX, y, blocks[0].width, frameImages[blocks[0].frame]);
            GameplayRenderer.drawStick(blocks[1].x - GameState.scrollX, y, blocks[1].width, frameImages[blocks[1].frame]);
           
            GameplayRenderer.drawStick(blocks[2].x- GameState.scrollX, y, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick(blocks[3].x- GameState.scrollX, y, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick(blocks[4].x- GameState.scrollX, y, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick(blocks[5].x- GameState.scrollX, y, blocks[5].width, frameImages[blocks[5].frame]);

            float py = swingOffset;
            
            GameplayRenderer.drawLaser(( x+  blocks[0].width / 2 ) - GameState.scrollX, y, py, 1.5707499F);
            for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(trailOld[i] - trailY_old[i] - GameState.scrollX, groundY, trailY_old[i], 1.5707499F);   
            
            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY); 
            
            if (targetX < 0)
            {
                 GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY);   
            }
        } else
        
        
        if(state == 5)//drop fail
        {
            // The duck keeps the x where its walk ended; only its y changes.
            float sx= curDuckX - GameState.scrollX;

            //stands
            GameplayRenderer.drawStick(blocks[0].x - GameState.scrollX, groundY, blocks[0].width, frameImages[blocks[0].frame]);
           
            GameplayRenderer.drawStick((blocks[1].x - GameState.scrollX), groundY, blocks[1].width, frameImages[blocks[1].frame]);
           
            GameplayRenderer.drawStick((blocks[2].x - GameState.scrollX), groundY, blocks[2].width, frameImages[blocks[2].frame]);
            GameplayRenderer.drawStick((blocks[3].x - GameState.scrollX), groundY, blocks[3].width, frameImages[blocks[3].frame]);
            GameplayRenderer.drawStick((blocks[4].x - GameState.scrollX), groundY, blocks[4].width, frameImages[blocks[4].frame]);
            GameplayRenderer.drawStick((blocks[5].x - GameState.scrollX), groundY, blocks[5].width, frameImages[blocks[5].frame]);

			// The laser keeps turning from 90 to 180 degrees over 300 ms while the duck falls at
			// 700 units per second.
			float rz = 90 + 300.0F * (GameState.time - swingStartTime) / 1000;
			if(rz >180)
				rz = 180;           

        	//swing variables and draw
        	GameplayRenderer.drawLaser(
                blocks[0].x + blocks[0].width / 2 - GameState.scrollX,
                groundY, 
                swingOffset,rz * 3.1415F / 180);
        	for (int i=0;i<2;i++)
            	if (trailOld[i] >0)
            	GameplayRenderer.drawLaser(
        				trailOld[i] - trailY_old[i] - GameState.scrollX,
        				groundY, 
        				trailY_old[i],
        				1.5707499F);   
        	
        	//falling duck
            float sy=curDuckY + 700.0F * (GameState.time - swingStartTime) / 1000;
            GameplayRenderer.drawBlock(duckFrames[0], sx, sy, 64, 64);

            if (targetX > 0)
                GameplayRenderer.drawPowerupIcon(targetX -GameState.scrollX , groundY - targetY);   
            
            if (targetX < 0)
            {
            	GameplayRenderer.drawPowerupIcon(-targetX -GameState.scrollX , groundY + targetY); 
            	// the falling duck collects a powerup below the ground line
            	float ddx = curDuckX - Math.abs(targetX);
            	float ddy = curDuckY + 700.0F * (GameState.time - swingStartTime) / 1000 - (groundY + targetY);
            	float ddist = ddx*ddx + ddy*ddy;
            	if (ddist <64*64 ) 
            	{
            		ScoreCounter.incrementCounter(1);
            		CareerData.progress++;
                    if(CareerData.indexOfExactThreshold() >= 0)
                		MainMenu.pendingGame = CareerData.indexOfExactThreshold();
                   
                    targetX = 0;
            	}	
            }
        }        

    }
   
    /**
     * The last two laser tips and lengths; entry 0 is the newest.
     */
    private float[] trailY_old = new float[2];
    private float[] trailOld = new float[2];

    /**
     * GameState.time when the current phase began; the rotation angle, walk frame and fall are all
     * measured from it.
     */
    private int swingStartTime;

    /**
     * Target block index: 0 while standing, then 1 or 2 after release. The edge helpers clamp it
     * to 1..2.
     */
    private int indexOfWalkingCharacter;
    
    /**
     * Seven block textures indexed like SIZES. The array is static, so every instance shares it
     * and each load replaces it.
     */
    private static Texture[] frameImages;

}
