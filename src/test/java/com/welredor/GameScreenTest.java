/*
 * Plays runs on GameScreen frame by frame through Device, checking jumps, scoring, collisions,
 * energy and the bats each mode brings. Tests set the player, walls and bricks directly so that a
 * pass or a hit happens within a short run. Device.Speaker.played records each sound asset as it
 * plays and is cleared whenever a Device starts.
 */
package com.welredor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private Device device;
	
	@Before
	public void start() {
		device = Device.start();
	}
	
	@Test
	public void tapsJumpToTheirSide() throws Exception {
		GameScreen screen = Runs.start(device, GameScreen.EASY_MODE);
		Player player = screen.player;
		// The bird's facing is read from this atlas region's flip.
		TextureRegion bird = device.game().atlas.findRegion("bird-01");
		float x = player.x;
		// x 600 and x 100 fall on opposite halves of the 720-wide world.
		device.tap(600, 300);
		device.run(100);
		assertEquals(player.JUMPING_RIGHT, player.getState());
		assertTrue(player.x > x);
		assertFalse(bird.isFlipX());
		assertEquals(Arrays.asList("jump.wav"), Device.Speaker.played);
		
		x = player.x;
		device.tap(100, 300);
		device.run(100);
		assertEquals(player.JUMPING_LEFT, player.getState());
		assertTrue(player.x < x);
		assertTrue(bird.isFlipX());
		
		device.back();
		assertTrue(device.game().getScreen() instanceof StartScreen);
		// The atlas outlives the run, so leaving the run must unflip the region again.
		assertFalse(bird.isFlipX());
	}
	
	@Test
	public void holeScoresOnceAndEveryFifthPointChangesColour() throws Exception {
		GameScreen screen = Runs.start(device, GameScreen.NORMAL_MODE);
		// Starting at 4 makes the single pass land on 5, the point where the wall colour is
		// expected to change.
		GameScreen.score = 4;
		Wall wall = screen.walls.first();
		// The bird is put 50 inside the hole and the wall 40 above the bird, so it goes through
		// the hole within 200 ms.
		screen.player.x = wall.holeRect.x + 50;
		wall.y = screen.player.y + 40;
		device.run(200);
		assertEquals(5, GameScreen.score);
		assertEquals(50 + ID.energyBonus, screen.player.energy, 0.001f);
		assertEquals(Arrays.asList("passed.wav"), Device.Speaker.played);
		
		Color colour = new Color(Color.BLUE);
		colour.a = ID.colorAlpha;
		// Walls made at score 5 are expected blue with ID.colorAlpha. Moving the last wall to y
		// 1000 and drawing a frame brings a new wall, which is expected purple.
		assertEquals(colour, screen.walls.peek().color);
		screen.walls.peek().y = 1000;
		device.frame();
		colour.set(Color.PURPLE).a = ID.colorAlpha;
		assertEquals(colour, screen.walls.peek().color);
	}
	
	@Test
	public void wallOrCloudHitSoundsOnceAndFallsToGameOver() throws Exception {
		// Managed texture and shader counts are taken before the run and must be back to these
		// once it ends.
		int textures = Texture.getNumManagedTextures(), shaders = ShaderProgram.getNumManagedShaderPrograms();
		GameScreen screen = Runs.start(device, GameScreen.EASY_MODE);
		// at the right edge the bird is within the wall part right of the hole
		screen.player.x = 600;
		screen.walls.first().y = screen.player.y + 40;
		device.run(1000);
		assertTrue(device.game().getScreen() instanceof GameOverScreen);
		// A list holding hit.wav alone shows the hit sounded once over the many frames of contact.
		assertEquals(Arrays.asList("hit.wav"), Device.Speaker.played);
		// the run's background and shape renderer are released with it
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
		
		device.tap(360, 531); // PLAY
		screen = (GameScreen) device.game().getScreen();
		// A cloud (the first brick) put on the bird must end the next run the same way.
		Brick cloud = screen.bricks.first();
		cloud.x = screen.player.x;
		cloud.y = screen.player.y;
		device.run(1000);
		assertTrue(device.game().getScreen() instanceof GameOverScreen);
	}
	
	@Test
	public void energyAtZeroEndsRunsOutsideEasy() throws Exception {
		GameScreen screen = Runs.start(device, GameScreen.EASY_MODE);
		// At y 600 the bird stays on screen, so running out of energy is the only way the run
		// could end.
		screen.player.y = 600;
		screen.player.energy = 0.01f;
		device.run(300);
		assertNotEquals(screen.player.GAME_OVER, screen.player.getState());
		assertTrue(device.game().getScreen() instanceof GameScreen);
		
		device.back();
		screen = Runs.start(device, GameScreen.NORMAL_MODE);
		screen.player.y = 600;
		screen.player.energy = 0.01f;
		// In normal mode the same nearly empty energy must end the run within a second.
		device.run(1000);
		assertTrue(device.game().getScreen() instanceof GameOverScreen);
	}
	
	@Test
	public void batsInMediumEveryThirdObstacleAndInHardAll() {
		GameScreen screen = Runs.start(device, GameScreen.MEDIUM_MODE);
		// Two frames with the last wall moved to y 1000 bring two more walls, so five bricks are
		// checked below.
		for (int i = 0; i < 2; i++) {
			screen.walls.peek().y = 1000;
			device.frame();
		}
		// one cloud over the first wall, two by each later one
		for (int i = 0; i < 5; i++)
			assertEquals(i < 3, screen.bricks.get(i).getState() == screen.bricks.get(i).STANDING);
		
		Brick bat = screen.bricks.get(3);
		bat.setState(bat.MOVING_RIGHT);
		// Just past x 400 a bat moving right must turn left, and just below x 50 it must turn
		// right again.
		bat.x = 401;
		device.frame();
		assertEquals(bat.MOVING_LEFT, bat.getState());
		bat.x = 49;
		device.frame();
		assertEquals(bat.MOVING_RIGHT, bat.getState());
		
		device.back();
		screen = Runs.start(device, GameScreen.HARD_MODE);
		// In hard mode no brick present after one more wall may be standing.
		screen.walls.peek().y = 1000;
		device.frame();
		for (Brick b : screen.bricks)
			assertNotEquals(b.STANDING, b.getState());
	}
}
