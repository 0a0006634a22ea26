package com.welredor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;
import java.util.Random;

/**
 * Screen for one run of the game; a new instance is built for every run, with the mode chosen on
 * the select screen.
 */
public class GameScreen implements Screen {
	
	private final BirdGame game;
	
	private Texture background;
	
	private TextureRegion gameTipTexture;
	
	private TextureRegion playerTexture;
	
	private TextureRegion brickTexture;
	
	private TextureRegion smallBrickTexture;
	
	private Sound jumpSound;
	private Sound hitSound;
	private Sound passedSound;
	
	private boolean playing;
	
	private Rectangle energyBar;
	/**
	 * Pixels of energy bar per energy point; with width 720 and maxEnergy 100 this is 7.2. Only
	 * set when the mode is not EASY_MODE.
	 */
	float e;
	
	private TextureRegion bird_current_frame;
	private TextureRegion bat_current_frame;
	
	private Animation<TextureRegion> bird_anim;
	private Animation<TextureRegion> bat_anim;
	/**
	 * Static, so the flip state of the shared bird frames outlives this screen; hide() flips them
	 * back so the next run starts facing right.
	 */
	static boolean bird_flipped = false;
	
	float bird_anim_counter;
	float bat_anim_counter;
	
	Player player;
	Array<Wall> walls;
	Array<Brick> bricks;
	Array<Color> colors;
	ShapeRenderer shape;
	
	boolean debugRender;
	
	private OrthographicCamera camera;
	Vector3 touchPos;
	
	int colorNum;
	private boolean playSound;
	
	/**
	 * Static so other screens can read the last score and mode after this screen is replaced.
	 */
	static int score;
	static int gameMode;
	static int adCounter;
	int obstacleNum;
	
	static final int EASY_MODE = 1;
	static final int NORMAL_MODE = 2;
	static final int MEDIUM_MODE = 3;
	static final int HARD_MODE = 4;
	
	public GameScreen(BirdGame gam, int mode) {
		game = gam;
		adCounter++;
		playSound = game.prefs.getBoolean("playSound");
		
		score = 0;
		bird_anim_counter = 0;
		bat_anim_counter = 0;
		
		colorNum = 0;
		gameMode = mode;
		debugRender = false;
		
		game.font.getData().setScale(1.5f);
		// load sound
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("jump.wav"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("hit.wav"));
		passedSound = Gdx.audio.newSound(Gdx.files.internal("passed.wav"));
		// load image
		gameTipTexture = game.atlas.findRegion("tip");
		
		playerTexture = game.atlas.findRegion("bird-01");
		brickTexture = game.atlas.findRegion("brick");
		smallBrickTexture = game.atlas.findRegion("brick-small");
		
		background = new Texture(Gdx.files.internal("background.png"));
		// create player
		player = new Player(playerTexture);
		
		// create bird animation
		bird_anim = new Animation<TextureRegion>(0.07f, 
						game.atlas.findRegion("bird-01"),
						game.atlas.findRegion("bird-02"),
						game.atlas.findRegion("bird-03"),
						game.atlas.findRegion("bird-04"));
		
		// create bat animation
		bat_anim = new Animation<TextureRegion>(0.1f, 
				game.atlas.findRegion("bat-01"),
				game.atlas.findRegion("bat-02"));
		
		// create energy bar
		if (gameMode != EASY_MODE) {
			energyBar = new Rectangle();
			// Bar sits at the top of the 1280-high viewport, full width, 20 pixels tall.
			energyBar.set(0, 1260, ID.VIEWPORT_W, 20);
		
			e = energyBar.width / player.maxEnergy;
		}
			
		// add some colors to the array
		colors = new Array<Color>();
		colors.add(Color.BLUE);
		colors.add(Color.PURPLE);
		colors.add(Color.RED);
		colors.add(Color.GREEN);
		colors.add(Color.ORANGE);
		
		walls = new Array<Wall>();
		bricks = new Array<Brick>();
		
		touchPos = new Vector3();
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, ID.VIEWPORT_W, ID.VIEWPORT_H);
		
		shape = new ShapeRenderer();
		
		// The first wall is built here so the wall list is never empty when render calls
		// walls.peek().
		generateObstacle();
		
		playing = false;
	}
	
	private void generateBrick(int position) {
		bricks.add(new Brick(smallBrickTexture));
		// Must run after the wall is added: the brick takes the color and hole of the newest wall.
		bricks.peek().color = walls.peek().color;
		
		Random random = new Random();
		float b_x = random.nextFloat() * walls.peek().holeRect.width + walls.peek().holeRect.x;
		// Vertical gap from the wall lies between brickDistance and wallDistance/2, here 200 to
		// 325, so a brick keeps clear of both walls.
		float b_y = random.nextFloat() * (ID.wallDistance / 2 - ID.brickDistance) + ID.brickDistance;
		
		bricks.peek().x = b_x;
		
		// this is for generating bricks above and under a wall
		if (position == 1)
			bricks.peek().y = walls.peek().y + b_y;
		else
			bricks.peek().y = walls.peek().y - b_y;
		
		bricks.peek().leftBound = 50;
		bricks.peek().rightBound = 400;

		if (gameMode == MEDIUM_MODE) {
			// In MEDIUM_MODE every third obstacle turns its bricks into bats.
			if (obstacleNum % 3 == 0) {
				bricks.peek().setState(bricks.peek().MOVING_RIGHT);
				bricks.peek().rgn = game.atlas.findRegion("bat-01");
			}
		}
		
		if (gameMode == HARD_MODE) {
			// nextInt(10) gives 0..9, so values 6..9 (4 in 10) start a bat flying right, the rest
			// left.
			if (random.nextInt(10) > 5)
				bricks.peek().setState(bricks.peek().MOVING_RIGHT);
			else
				bricks.peek().setState(bricks.peek().MOVING_LEFT);
			
			bricks.peek().rgn = game.atlas.findRegion("bat-01");
		}
	}
	
	// walls are obstacles the player has to get through each time to get to the next level
	// each wall has a rect and a hole made through it so the player can get through
	private void generateObstacle() {
		walls.add(new Wall(brickTexture));
		
		obstacleNum++;
		
		// Each wall takes a copy of the color, so setting alpha here leaves the shared colors alone.
		walls.peek().color = new Color(colors.get(colorNum));
		walls.peek().color.a = ID.colorAlpha;
		
		// The first wall stays where Wall places it; each later wall is put wallDistance above it.
		if (walls.size > 1)
			walls.peek().y += ID.wallDistance;
		
		// generate a brick above each wall
		generateBrick(1);
		
		// generate a brick under each wall except the first one
		if (walls.size > 1)
			generateBrick(2);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		shape.setProjectionMatrix(camera.combined);
		
		float deltaTime = Gdx.graphics.getDeltaTime();
		
		// animate the bird and the bat
		bird_anim_counter += deltaTime;
		bat_anim_counter += deltaTime;
		bird_current_frame = bird_anim.getKeyFrame(bird_anim_counter, true);
		bat_current_frame = bat_anim.getKeyFrame(bat_anim_counter, true);
		
		// back key returns to the start screen
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			game.setScreen(new StartScreen(game));
			// hide() has disposed this screen, so it draws nothing more
			return;
		}
		
		// if the player passed through a wall's hole, score and remove the hole rectangle
		// if a wall has touched the bottom of the screen, remove it
		for (Iterator<Wall> wall_it = walls.iterator();wall_it.hasNext();) {
			Wall w = wall_it.next();
			// removeHoleRect() keeps the same hole from scoring again on later frames.
			if (w.holeRect.overlaps(player.rect)) {
				if (playSound)
					passedSound.play();
				score++;
				player.energy += ID.energyBonus;
				
				// Every colorCounter points (5) the next walls take the next color, wrapping round
				// the array.
				if (score % ID.colorCounter == 0)
					colorNum = (colorNum + 1) % colors.size;
				w.removeHoleRect();
			}
			
			// Walls are dropped once well below the screen so the list stays short.
			if (w.y < -100)
				wall_it.remove();
		}
		
		// generate walls after a specific distance between
		if (walls.peek().y < 1230)
			generateObstacle();
		
		// update walls
		for (Wall w : walls) {
			w.update(ID.gameSpeed * deltaTime);
			if (w.rect1.overlaps(player.rect) || w.rect2.overlaps(player.rect)) {
				// Sound plays only on the first hit; later overlaps while falling stay silent.
				if (player.getState() != player.GAME_OVER && playSound)
					hitSound.play();
				player.setState(player.GAME_OVER);
			}
		}
		
		// if a brick has touched the bottom of the screen, remove it
		for (Iterator<Brick> brick_it = bricks.iterator();brick_it.hasNext();) {
			Brick b = brick_it.next();
			if (b.y < -100)
				brick_it.remove();
		}
		
		// update the bricks
		for (Brick b : bricks) {
			b.update(ID.batSpeed * deltaTime);
			
			// Bats turn around at leftBound and rightBound (50 and 400).
			if (b.getState() == b.MOVING_RIGHT && b.x > b.rightBound)
				b.setState(b.MOVING_LEFT);
			if (b.getState() == b.MOVING_LEFT && b.x < b.leftBound)
				b.setState(b.MOVING_RIGHT);
			
			// if the player collided with a brick, end the game
			if (b.rect.overlaps(player.rect)) {
				if (player.getState() != player.GAME_OVER && playSound)
					hitSound.play();
				player.setState(player.GAME_OVER);
			}
		}
		
		if (gameMode != EASY_MODE)
			energyBar.x = -(energyBar.width - (e * player.energy));
		
		if (Gdx.input.justTouched() && player.getState() != player.GAME_OVER) {
			playing = true;
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			
			// Touch on the right half jumps right, on the left half jumps left; an exact centre
			// tap does nothing.
			if (touchPos.x > ID.VIEWPORT_W / 2) {
				if (bird_flipped) {
					// Frame flips are toggles, so they run only when the facing changes.
					for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
						bird_anim.getKeyFrames()[i].flip(true, false);
				}
				bird_flipped = false;
				player.setState(player.JUMPING_RIGHT);
				if (playSound)
					jumpSound.play();
			}
			if (touchPos.x < ID.VIEWPORT_W / 2) {
				if (!bird_flipped) {
					for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
						bird_anim.getKeyFrames()[i].flip(true, false);
				}
				bird_flipped = true;
				player.setState(player.JUMPING_LEFT);
				if (playSound)
					jumpSound.play();
			}
		}
		
		// scroll the world down when the player climbs above the middle of the screen
		if (player.y > 640) {
			for (Brick b : bricks) {
				b.moveDown(ID.gameSpeed * 2 * deltaTime);
			}
			for (Wall w : walls) {
				w.moveDown(ID.gameSpeed * 2 * deltaTime);
			}
			player.y = 640;
		}
		
		
		
		// Energy drains only while below the middle line, so climbing keeps it up.
		if (player.y < 640)
			player.energy -= ID.energyLoss * deltaTime;
			
		// Falling off the bottom ends the run.
		if (player.y < 0) {
			game.setScreen(new GameOverScreen(game));
			return;
		}
		
		// the bounds of the player are limited to the bounds of the screen
		if (player.x < 0)
			player.x = 0;
		if (player.y + player.rgn.getRegionHeight() > ID.VIEWPORT_H)
			player.y = ID.VIEWPORT_H - player.rgn.getRegionHeight();
		if (player.x > ID.VIEWPORT_W - player.rgn.getRegionWidth())
			player.x = ID.VIEWPORT_W - player.rgn.getRegionWidth();
		
		// updates the player
		player.update(deltaTime);
		
		// Clamped after the wall bonus and the drain so energy stays within 0..maxEnergy outside
		// EASY_MODE.
		if (player.energy > player.maxEnergy)
			player.energy = player.maxEnergy;
		
		// running out of energy ends the game
		if (player.energy < 0 && gameMode != EASY_MODE) {
			player.energy = 0;
			player.setState(player.GAME_OVER);
		}
		
		game.batch.begin();
		// draw the background
		game.batch.draw(background, 0, 0);
		
		// draw player
		game.batch.draw(bird_current_frame, player.x, player.y);
		
		// draw the wall pieces
		for (Wall w : walls) {
			for (int i = 0; i < 10; i++) {
				if (w.index[i] != -1)
					game.batch.draw(w.rgn, i * w.width, w.y);
			}
		}
		
		// draw cloud bricks and bats
		for (Brick b : bricks) {
			if (b.getState() == b.STANDING)
				game.batch.draw(b.rgn, b.x, b.y);
			else
				game.batch.draw(bat_current_frame, b.x, b.y);
		}
		
		// draw the font
		game.font.draw(game.batch, "SCORE: " + score, 15, 1230);
		
		// draw initial tips to tell the player how to play at the beginning of game
		if (!playing) {
			game.batch.draw(gameTipTexture, ID.VIEWPORT_W / 2 - gameTipTexture.getRegionWidth() / 2, player.y - gameTipTexture.getRegionHeight());
			if (gameMode != EASY_MODE)
				game.font.draw(game.batch,"KEEP GOING UP TO \nKEEP ENERGY AT HIGH \nLEVEL. DON'T LET ENERGY \nTO FALL TO ZERO", 20, 250);
		}
		game.batch.end();
		
		// filled shapes with alpha blending
		shape.begin(ShapeType.Filled);
		// Blending must be on for the wall and cloud alpha (colorAlpha) to show.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		// draw the bounding boxes
		if (debugRender) {
			// draw bounding box for player
			shape.setColor(1, 0, 0, .5f);
			shape.rect(player.rect.x, player.rect.y, player.rect.width, player.rect.height);
			
			// draw bounding boxes for bricks
			for (Brick b : bricks) {
				shape.setColor(0, 1, 0, .5f);
				shape.rect(b.rect.x, b.rect.y, b.rect.width, b.rect.height);
			}
		}
		// draw the wall pieces
		for (Wall w : walls) {
			shape.setColor(w.color);
			for (int i = 0; i < 10; i++) {
				if (w.index[i] != -1)
					shape.rect(i * w.width, w.y, w.width, w.height);
			}
		}
		
		// draw cloud bricks
		for (Brick b : bricks) {
			if (b.getState() == b.STANDING) {
				shape.setColor(b.color);
				shape.rect(b.x, b.y, b.rect.width, b.rect.height);
			}
		}
		// energy bar
		if (gameMode != EASY_MODE) {
			shape.setColor(Color.RED);
			// Alpha is forced to 1 so the bar draws opaque.
			shape.getColor().a = 1f;
			shape.rect(energyBar.x, energyBar.y, energyBar.width, energyBar.height);
		}
		
		shape.end();
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// Undo the left-facing flip on the shared frames before leaving.
		if (bird_flipped) {
			for (int i = 0; i < bird_anim.getKeyFrames().length; i++)
				bird_anim.getKeyFrames()[i].flip(true, false);
			bird_flipped = false;
		}
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		jumpSound.dispose();
		hitSound.dispose();
		passedSound.dispose();
		background.dispose();
		shape.dispose();
	}

}
