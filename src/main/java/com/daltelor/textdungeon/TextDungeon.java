package com.daltelor.textdungeon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Single-screen text adventure. Each room is an index shared by parallel resource arrays for name,
 * narration, actions, target rooms and sounds. A tap cycles between narration, action buttons and
 * artwork.
 */
public class TextDungeon extends Activity {
	
	private static final String TAG = "Text-Dungeon";
	
	private TextView narrationTextView;
	/**
	 * isTextDisplayed and isButtonDisplayed are set only by changeMode, and never both true.
	 * Together they record the current mode for the touch listener.
	 */
	private boolean isTextDisplayed;
	private boolean isButtonDisplayed;
	private LinearLayout buttonLayout;  // Parent LinearLayout container of the buttons
	private LinearLayout subLayout;
	private LinearLayout.LayoutParams subLayoutParams;
	private RelativeLayout mainLayout;

	private Typeface font;
	
	private List<String[]> actionsList;   // List of all actions
	private List<int[]> actionsToRoomList;   // List of all action-to-room mappings
	private List<int[]> soundsList;    // List of all sound effects and their mapping to rooms

	private String[] currentRoomActions;   // The current list of actions
	private int[] currentActionsToRoomMapping;  // The current list of linking actions to rooms
	private String[] roomNames;
	private String[] narration;	
	
	/**
	 * Index into the room lists built in onCreate. It is updated only in goToRoom and also drives
	 * the item rooms in the touch listener.
	 */
	private int currentRoomIndex;
	private int nextRoom;
	private int selectedAction;
	
	// TODO: this should probably be wrapped in a Player Class with different vars
	private boolean hasKey;
	private boolean hasPick;
	private boolean hasHammer;
	private boolean hasScroll;
	private boolean hasHalfScroll;
	private boolean hasTome;
	private boolean defeatedSpiders;
	private boolean openedChest;
	private boolean defeatedKeyMaster;

	private boolean displayedKeyMessage;
	private boolean displayedPickMessage;
	private boolean displayedHammerMessage;
	private boolean displayedScrollMessage;
	private boolean displayedHalfScrollMessage;
	private boolean displayedTomeMessage;
	
	// Sound IDs
	/**
	 * These values are the integers stored in the sounds resource arrays. Changing one requires
	 * changing every array that uses it.
	 */
	private static final int DRIPPING_WATER = 0;
	private static final int FOOTSTEPS = 1;
	private static final int SPIDER_CHATTERING = 2;
	private static final int WAVING_TORCH = 3;
	private static final int UNROLLING_PARCHMENT = 4;
	private static final int BATTLECRY = 5;
	private static final int FALLING_ROCK = 6;
	private static final int PICK_HITTING_ROCK = 7;
	private static final int FLIPPING_THROUGH_BOOK = 8;
	private static final int ITEM_RECEIVED = 9;
	private static final int MOVING_WOOD = 10;
	private static final int THUD_UNDERFOOT = 11;
	private static final int YAWN = 12;
	private static final int SNIFFING = 13;
	private static final int GOBLIN_BREATHING = 14;
	private static final int WEAPON_BLOW = 15;
	private static final int GOBLIN_SCREAM = 16;
	private static final int CRUNCHING_BONES = 17;
	private static final int CROSSBOW_SHOT = 18;
	private static final int KEY_JIGGLE = 19;
	private static final int CHEST_CREAK = 20;
	private static final int BOTTLE_BREAK = 21;
	private static final int ACID_BUBBLE = 22;
	private static final int RATTLING_BONES = 23;
	private static final int MAGIC_SMITE = 24;
	private static final int BONES_FALLING = 25;
	private static final int HITTING_WALL = 26;
	private static final int MAGIC_MISSLES = 27;
	private static final int GOBLIN_CACKLE = 28;
	private static final int MAGIC_SHIELD = 29;
	private static final int GOBLIN_DEATH = 30;
	private static final int GREAT_POWER = 31;
	private static final int SHATTERING_STONE = 32;
	private static final int MAGIC_DEATH = 33;
	
	private AudioManager mAudioManager;
	/**
	 * 8 on a scale from mVolumeMin to mVolumeMax, 0 to 10.
	 */
	private int mVolume = 8;
	private int mVolumeMax = 10;
	/**
	 * Players and SoundPool take volume from 0 to 1. Music at 0.2 sits under effects at 0.9.
	 */
	private static final float MUSIC_VOLUME = .2f;
	private static final float SOUND_EFFECT_VOLUME = .9f;
	private int mVolumeMin = 0;
	private MediaPlayer mMediaPlayer;
	private boolean isMusicPaused;  // set by onPause, so onResume starts the music again
	private Map<Integer, Integer> soundMap;
	private int mSoundId;
	private SoundPool mSoundPool;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_dungeon);
		
		// Music and sound set up
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		// This first track plays from launch until room 4 replaces it.
		mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.rise_of_spirit);
		mMediaPlayer.setVolume(MUSIC_VOLUME, MUSIC_VOLUME);
		mMediaPlayer.start();
		
		mMediaPlayer.setOnCompletionListener(new OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mPlayer) {
				// The track does not loop; once it ends, the room plays without music until
				// checkMusic starts another.
				mMediaPlayer.stop();
			}
			
		});
		
		// At most 3 effects play at once. If a room lists more, SoundPool stops older or
		// lower-priority streams to make room. load is asynchronous, so a sound played before it
		// finishes loading does not play.
		mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundMap = new HashMap<Integer, Integer>();
		
		soundMap.put(DRIPPING_WATER, mSoundPool.load(this, R.raw.dripping_water, 1));
		soundMap.put(FOOTSTEPS, mSoundPool.load(this, R.raw.footsteps, 1));
		soundMap.put(SPIDER_CHATTERING, mSoundPool.load(this, R.raw.spider_chattering, 1));
		soundMap.put(WAVING_TORCH, mSoundPool.load(this, R.raw.waving_torch, 1));
		soundMap.put(UNROLLING_PARCHMENT, mSoundPool.load(this, R.raw.unrolling_parchment, 1));
		soundMap.put(BATTLECRY, mSoundPool.load(this, R.raw.battlecry, 1));
		soundMap.put(FALLING_ROCK, mSoundPool.load(this, R.raw.falling_rock, 1));
		soundMap.put(PICK_HITTING_ROCK, mSoundPool.load(this, R.raw.pick_hitting_rock, 1));
		soundMap.put(FLIPPING_THROUGH_BOOK, mSoundPool.load(this, R.raw.flipping_through_book, 1));
		soundMap.put(ITEM_RECEIVED, mSoundPool.load(this, R.raw.item_received, 1));
		soundMap.put(MOVING_WOOD, mSoundPool.load(this, R.raw.moving_wood, 1));
		soundMap.put(THUD_UNDERFOOT, mSoundPool.load(this, R.raw.thud_underfoot, 1));
		soundMap.put(YAWN, mSoundPool.load(this, R.raw.yawn, 1));
		soundMap.put(SNIFFING, mSoundPool.load(this, R.raw.sniffing, 1));
		soundMap.put(GOBLIN_BREATHING, mSoundPool.load(this, R.raw.goblin_breathing, 1));
		soundMap.put(WEAPON_BLOW, mSoundPool.load(this, R.raw.weapon_blow, 1));
		soundMap.put(GOBLIN_SCREAM, mSoundPool.load(this, R.raw.goblin_scream, 1));
		soundMap.put(CRUNCHING_BONES, mSoundPool.load(this, R.raw.crunching_bones, 1));
		soundMap.put(CROSSBOW_SHOT, mSoundPool.load(this, R.raw.crossbow_shot, 1));
		soundMap.put(KEY_JIGGLE, mSoundPool.load(this, R.raw.key_jiggle, 1));
		soundMap.put(CHEST_CREAK, mSoundPool.load(this, R.raw.chest_creak, 1));
		soundMap.put(BOTTLE_BREAK, mSoundPool.load(this, R.raw.bottle_break, 1));
		soundMap.put(ACID_BUBBLE, mSoundPool.load(this, R.raw.acid_bubble, 1));
		soundMap.put(RATTLING_BONES, mSoundPool.load(this, R.raw.rattling_bones, 1));
		soundMap.put(MAGIC_SMITE, mSoundPool.load(this, R.raw.magic_smite, 1));
		soundMap.put(BONES_FALLING, mSoundPool.load(this, R.raw.falling_bones, 1));
		soundMap.put(HITTING_WALL, mSoundPool.load(this, R.raw.hitting_wall, 1));
		soundMap.put(MAGIC_MISSLES, mSoundPool.load(this, R.raw.magic_missles, 1));
		soundMap.put(GOBLIN_CACKLE, mSoundPool.load(this, R.raw.goblin_cackle, 1));
		soundMap.put(MAGIC_SHIELD, mSoundPool.load(this, R.raw.magic_shield, 1));
		soundMap.put(GOBLIN_DEATH, mSoundPool.load(this, R.raw.goblin_death, 1));
		soundMap.put(GREAT_POWER, mSoundPool.load(this, R.raw.great_power, 1));
		soundMap.put(SHATTERING_STONE, mSoundPool.load(this, R.raw.shattering_stone, 1));
		soundMap.put(MAGIC_DEATH, mSoundPool.load(this, R.raw.magic_death, 1));
		
		// Main layout for background image, sub-layout for text/action buttons
		mainLayout = findViewById(R.id.mainLayout);
		subLayout = findViewById(R.id.subLayout);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Listener for the main layout: this brings up the text, the action buttons, or artwork
		// depending on the 'mode'
		mainLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// These six room indices are the item rooms. The item is granted on the tap that
				// leaves text mode, and the flags are set again on every such tap. Only the dialog
				// is limited to once per game by the displayed*Message flags.
				if (isTextDisplayed) {  // only view item once, must click off text first
				
					switch (currentRoomIndex) {
					case 12:
					case 15:
					case 22:
					case 29:
					case 36:
					case 42:
						displayItem(currentRoomIndex);
						break;
					}
				} 
				
				// Only finger-down events change mode, so one tap advances exactly one step: text,
				// then buttons, then artwork, then text again. The final else also catches text
				// and buttons both set, which changeMode never produces.
				switch (event.getActionMasked()) {
				// TODO: should add switch for finger-pinch so a player can read text, look at picture, then action list
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN: {
					if (!isTextDisplayed && !isButtonDisplayed) {
						changeMode(0);
					} else if (!isTextDisplayed && isButtonDisplayed) {
						changeMode(2);
					} else {
						changeMode(1);
					}
				
				}

				}  // end main switch

				// Returning true claims the whole gesture. The move and up events of the same
				// touch come back here and are ignored by the switch.
				return true;
			}
		
		});
			
		// TextView set-up
		narrationTextView = (TextView) inflater.inflate(R.layout.narration_textview, null);
    	// Buttons created later in addButtons reuse this typeface, so it must be loaded before the
    	// first goToRoom.
    	font = Typeface.createFromAsset(getAssets(), "fonts/Kingthings_Petrock.ttf");
		narrationTextView.setTypeface(font);
		narrationTextView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		// Sub-layout parameters
		buttonLayout = (LinearLayout) inflater.inflate(R.layout.button_layout, null);
		subLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels, so the 15 px gap between buttons looks smaller on denser screens.
		subLayoutParams.setMargins(0, 15, 0, 0);
		
		// Create list of level names for artwork and text
		roomNames = getResources().getStringArray(R.array.roomNames);
		
		// Create list of all narration strings
		narration = getResources().getStringArray(R.array.narration);
		
		// Create list of all actions (string arrays) for each room
		actionsList = buildActionsList();
		
		// Create list of all sound effects for each room
		soundsList = buildSoundsList();
		
		// Create list of all action-to-room mappings for each room
		actionsToRoomList = buildActionsToRoomList();
		
		// Go to first room: set current room, mapping, actions, text, image
		currentRoomIndex = 0;
		// The lists must be built before this point, because getRoomActions and goToRoom index
		// them.
		currentRoomActions = getRoomActions(currentRoomIndex);
		currentActionsToRoomMapping = actionsToRoomList.get(currentRoomIndex);

		// Starting at room 0 also resets all item flags through goToRoom.
		goToRoom(currentRoomIndex);
		
		
	}  // end onCreate

	
	/*
	 * Automatically builds the list of all arrays of actions for each room in the dungeon
	 * Use order here corresponding to the room order in the dungeon?
	 */
	private List<String[]> buildActionsList() {
		
		List<String[]> actions = new LinkedList<String[]>();
		// The position in this list is the room index used everywhere. It must line up with
		// roomNames, narration, the sounds list and the actions-to-room list, and with the numbers
		// stored in the actionsToRoom arrays. Inserting a room shifts every later index, including
		// the hard-coded cases in addButtons, checkMusic, displayItem and the touch listener.
		actions.add(getResources().getStringArray(R.array.actions0a));  // splash screen
		actions.add(getResources().getStringArray(R.array.actions0b));  // splash screen1
		actions.add(getResources().getStringArray(R.array.actions0c));  // splash screen2
		actions.add(getResources().getStringArray(R.array.actions0d));  // splash screen3
		actions.add(getResources().getStringArray(R.array.actions1));  // start room 
		actions.add(getResources().getStringArray(R.array.actions2));  // top of long stair
		actions.add(getResources().getStringArray(R.array.actions3));  // passage room after stairs
		actions.add(getResources().getStringArray(R.array.actions4));  // pool room after passage
		actions.add(getResources().getStringArray(R.array.actions5));  // spider room
		actions.add(getResources().getStringArray(R.array.actions6));  // fork (spider greeting conersation)
		actions.add(getResources().getStringArray(R.array.actions7));  // wood room
		actions.add(getResources().getStringArray(R.array.actions7a)); // wood room- wall break
		actions.add(getResources().getStringArray(R.array.actions7b)); // wood room- boulder trap
		actions.add(getResources().getStringArray(R.array.actions8));  // pick rock room
		actions.add(getResources().getStringArray(R.array.actions9));  // secret cave
		actions.add(getResources().getStringArray(R.array.actions9a)); // secret cave part 2
		actions.add(getResources().getStringArray(R.array.actions10));  // goblin corridor
		actions.add(getResources().getStringArray(R.array.actions10a)); // goblin corridor part 2
		actions.add(getResources().getStringArray(R.array.actions11));  // goblin courtyard
		actions.add(getResources().getStringArray(R.array.actions12));  // scroll
		actions.add(getResources().getStringArray(R.array.actions13));  // mid corridor
		actions.add(getResources().getStringArray(R.array.actions14));  // corridor junction
		actions.add(getResources().getStringArray(R.array.actions14a));  // corridor junction
		actions.add(getResources().getStringArray(R.array.actions15));  // half scroll
		actions.add(getResources().getStringArray(R.array.actions16));  // book
		actions.add(getResources().getStringArray(R.array.actions17));  // bridge
		actions.add(getResources().getStringArray(R.array.actions18));  // gate
		actions.add(getResources().getStringArray(R.array.actions19));  // chamber
		actions.add(getResources().getStringArray(R.array.actions19a));  // chamber
		actions.add(getResources().getStringArray(R.array.actions19b));  // chamber
		actions.add(getResources().getStringArray(R.array.actions20));  // mausoleum
		actions.add(getResources().getStringArray(R.array.actions21));  // dead end passage
		actions.add(getResources().getStringArray(R.array.actions22));  // key room
		actions.add(getResources().getStringArray(R.array.actions22a));  // key room- dead end
		actions.add(getResources().getStringArray(R.array.actions23));  // pickup key
		actions.add(getResources().getStringArray(R.array.actions24));  // above the clouds
		actions.add(getResources().getStringArray(R.array.actions24a)); // above the clouds-jumped
		actions.add(getResources().getStringArray(R.array.actions25));  // pick needed (next to dead tree)
		actions.add(getResources().getStringArray(R.array.actions25a)); // pick needed (next to dead tree)pick
		actions.add(getResources().getStringArray(R.array.actions26));  // corridor (W of boss room)
		actions.add(getResources().getStringArray(R.array.actions27));  // boss room 
		actions.add(getResources().getStringArray(R.array.actions27a)); // flask 
		actions.add(getResources().getStringArray(R.array.actions27b)); // boss room- dead end
		actions.add(getResources().getStringArray(R.array.actions28));  // tree top
		actions.add(getResources().getStringArray(R.array.actions29));  // bell room
		actions.add(getResources().getStringArray(R.array.actions29a));  // bell rope
		actions.add(getResources().getStringArray(R.array.actions29b));  // bell
		actions.add(getResources().getStringArray(R.array.actions30));  // stairs down 4
		actions.add(getResources().getStringArray(R.array.actions30a));  // endurance powder
		actions.add(getResources().getStringArray(R.array.actions30b));  // room on B4
		actions.add(getResources().getStringArray(R.array.actions31));  // boss fight
		actions.add(getResources().getStringArray(R.array.actions32));  // end
		return actions;
	}
	
	/*
	 * Automatically builds the list of all arrays of sound effects IDs for each room in the dungeon
	 * Use order here corresponding to the room order in the dungeon?
	 */
	private List<int[]> buildSoundsList() {
		List<int[]> sounds = new LinkedList<int[]>();
		// Must follow the same order as buildActionsList, and each entry holds sound ids, not room
		// numbers. An empty array means the room plays no effect.
		sounds.add(getResources().getIntArray(R.array.sounds0a));  // splash screen
		sounds.add(getResources().getIntArray(R.array.sounds0b));  // splash screen1
		sounds.add(getResources().getIntArray(R.array.sounds0c));  // splash screen2
		sounds.add(getResources().getIntArray(R.array.sounds0d));  // splash screen3
		sounds.add(getResources().getIntArray(R.array.sounds1));  // start room 
		sounds.add(getResources().getIntArray(R.array.sounds2));  // top of long stair
		sounds.add(getResources().getIntArray(R.array.sounds3));  // passage room after stairs
		sounds.add(getResources().getIntArray(R.array.sounds4));  // pool room after passage
		sounds.add(getResources().getIntArray(R.array.sounds5));  // spider room
		sounds.add(getResources().getIntArray(R.array.sounds6));  // fork (spider greeting conersation)
		sounds.add(getResources().getIntArray(R.array.sounds7));  // wood room
		sounds.add(getResources().getIntArray(R.array.sounds7a)); // wood room- wall break
		sounds.add(getResources().getIntArray(R.array.sounds7b)); // wood room- boulder trap
		sounds.add(getResources().getIntArray(R.array.sounds8));  // pick rock room
		sounds.add(getResources().getIntArray(R.array.sounds9));  // secret cave
		sounds.add(getResources().getIntArray(R.array.sounds9a)); // secret cave part 2
		sounds.add(getResources().getIntArray(R.array.sounds10));  // goblin corridor
		sounds.add(getResources().getIntArray(R.array.sounds10a)); // goblin corridor part 2
		sounds.add(getResources().getIntArray(R.array.sounds11));  // goblin courtyard
		sounds.add(getResources().getIntArray(R.array.sounds12));  // scroll
		sounds.add(getResources().getIntArray(R.array.sounds13));  // mid corridor
		sounds.add(getResources().getIntArray(R.array.sounds14));  // corridor junction
		sounds.add(getResources().getIntArray(R.array.sounds14a));  // corridor junction
		sounds.add(getResources().getIntArray(R.array.sounds15));  // half scroll
		sounds.add(getResources().getIntArray(R.array.sounds16));  // book
		sounds.add(getResources().getIntArray(R.array.sounds17));  // bridge
		sounds.add(getResources().getIntArray(R.array.sounds18));  // gate
		sounds.add(getResources().getIntArray(R.array.sounds19));  // chamber
		sounds.add(getResources().getIntArray(R.array.sounds19a));  // chamber
		sounds.add(getResources().getIntArray(R.array.sounds19b));  // chamber
		sounds.add(getResources().getIntArray(R.array.sounds20));  // mausoleum
		sounds.add(getResources().getIntArray(R.array.sounds21));  // dead end passage
		sounds.add(getResources().getIntArray(R.array.sounds22));  // key room
		sounds.add(getResources().getIntArray(R.array.sounds22a));  // key room- dead end
		sounds.add(getResources().getIntArray(R.array.sounds23));  // pickup key
		sounds.add(getResources().getIntArray(R.array.sounds24));  // above the clouds
		sounds.add(getResources().getIntArray(R.array.sounds24a)); // above the clouds-jumped
		sounds.add(getResources().getIntArray(R.array.sounds25));  // pick needed (next to dead tree)
		sounds.add(getResources().getIntArray(R.array.sounds25a)); // pick needed (next to dead tree)pick
		sounds.add(getResources().getIntArray(R.array.sounds26));  // corridor (W of boss room)
		sounds.add(getResources().getIntArray(R.array.sounds27));  // boss room 
		sounds.add(getResources().getIntArray(R.array.sounds27a)); // flask 
		sounds.add(getResources().getIntArray(R.array.sounds27b)); // boss room- dead end
		sounds.add(getResources().getIntArray(R.array.sounds28));  // tree top
		sounds.add(getResources().getIntArray(R.array.sounds29));  // bell room
		sounds.add(getResources().getIntArray(R.array.sounds29a));  // bell rope
		sounds.add(getResources().getIntArray(R.array.sounds29b));  // bell
		sounds.add(getResources().getIntArray(R.array.sounds30));  // stairs down 4
		sounds.add(getResources().getIntArray(R.array.sounds30a));  // endurance powder
		sounds.add(getResources().getIntArray(R.array.sounds30b));  // room on B4
		sounds.add(getResources().getIntArray(R.array.sounds31));  // boss fight
		sounds.add(getResources().getIntArray(R.array.sounds32));  // end
		return sounds;
	}
	
	/* 
	 * Builds the lists of Buttons for the current room
	 * @param room the room whose action buttons get added to the button layout
	 */
	private void addButtons(int room) {
	
	    String[] roomActions = getRoomActions(room);
		// The inflater is fetched on each call because buttons are rebuilt every time a room is
		// entered.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Button [] buttonArray = new Button[roomActions.length];
		
		// Remove all previous Buttons
		buttonLayout.removeAllViews();

		for (int m = 0; m < buttonArray.length; m++) {
			buttonArray[m] = (Button) inflater.inflate(R.layout.action_button, null);
			buttonArray[m].setText(roomActions[m]);
			// Each button's id is its index in the room's action array, and the click listener
			// uses that id to index currentActionsToRoomMapping. The actions array and the
			// actionsToRoom array for a room must therefore have the same length and order.
			buttonArray[m].setId(m);
			buttonArray[m].setTypeface(font);
			buttonArray[m].setOnClickListener(actionButtonListener);
			buttonLayout.addView(buttonArray[m], subLayoutParams);
		}
		
		//check for room actions that might have already been completed
		switch (room) {
		case 5: 
			if (defeatedSpiders) {
				// Child index 2 is the third action, so room 5 must define at least three actions.
				// Cases 18 and 19 disable child 0 and need at least one.
				buttonLayout.getChildAt(2).setEnabled(false);
			}
			break;
		// Entering room 7 sets the flag that disables room 5's third action on later visits. Rooms
		// 22 and 28 set their flags the same way, on entry rather than on a button press.
		case 7:
			defeatedSpiders = true;
			break;
		case 9: 
			if (!hasPick) {
				// Removing the first button does not renumber the others. Their ids still match
				// their positions in the full mapping, so the remaining actions lead to the right
				// rooms. The same holds for the other removeViewAt(0) cases below.
				buttonLayout.removeViewAt(0);
			}
			break;
		case 18: 
			if (defeatedKeyMaster) {
				buttonLayout.getChildAt(0).setEnabled(false);
			}
			break;
		case 19: 
			if (openedChest) {
				buttonLayout.getChildAt(0).setEnabled(false);
			}
			break;
		case 22:
			defeatedKeyMaster = true;
			break;
		case 26:
			if (!hasKey) {
				buttonLayout.removeViewAt(0);
			}
			break;
		case 28: 
			openedChest = true;
			break;
		case 33: 
			if (!hasTome) {
				buttonLayout.removeViewAt(0);
			}
			break;
		case 38: 
			if (!hasScroll) {
				buttonLayout.removeViewAt(0);
			}
			break;
		case 44: 
			if (!hasHammer) {
				buttonLayout.removeViewAt(0);
			}
			break;
		}	
	}  // end addButtons

	
	/*
	 * Builds the list of all arrays of action-room mappings for each room in the dungeon
	 * Use order here corresponding to the room order in the dungeon?
	 */
	private List<int[]> buildActionsToRoomList() {
		List<int[]> actionsToRoom = new LinkedList<int[]>();
		// Must follow the same order as buildActionsList. Each value is the room index reached by
		// the action at the same position.
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom0a));  // splash screen
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom0b));  // splash screen1
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom0c));  // splash screen2
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom0d));  // splash screen3
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom1));  // start room 
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom2));  // top of long stair
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom3));  // passage room after stairs
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom4));  // pool room after passage
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom5));  // spider room
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom6));  // fork (spider greeting conersation)
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom7));  // wood room
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom7a)); // wood room- wall break
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom7b)); // wood room- boulder trap
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom8));  // pick rock room
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom9));  // secret cave
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom9a)); // secret cave part 2
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom10));  // goblin corridor
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom10a)); // goblin corridor part 2
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom11));  // goblin courtyard
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom12));  // scroll
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom13));  // mid corridor
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom14));  // corridor junction
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom14a));  // corridor junction
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom15));  // half scroll
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom16));  // book
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom17));  // bridge
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom18));  // gate
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom19));  // chamber
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom19a));  // chamber
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom19b));  // chamber
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom20));  // mausoleum
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom21));  // dead end passage
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom22));  // key room
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom22a));  // key room- dead end
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom23));  // pickup key
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom24));  // above the clouds
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom24a)); // above the clouds-jumped
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom25));  // pick needed (next to dead tree)
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom25a)); // pick needed (next to dead tree)pick
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom26));  // corridor (W of boss room)
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom27));  // boss room 
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom27a)); // flask 
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom27b)); // boss room- dead end
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom28));  // tree top
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom29));  // bell room
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom29a));  // bell rope
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom29b));  // bell
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom30));  // stairs down 4
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom30a));  // endurance powder
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom30b));  // room on B4
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom31));  // boss fight
		actionsToRoom.add(getResources().getIntArray(R.array.actionsToRoom32));  // end
		return actionsToRoom;
	}
	
	/**
	 * Default Click Listener for the action buttons
	 * Note: the id of each button is the index of its action in the current action-to-room mapping
	 */
	private OnClickListener actionButtonListener = new OnClickListener() {

	@Override
		public void onClick(View v) {
			
			int actionIndex = v.getId();
			// The id comes from addButtons, so it is always a valid index into the current mapping
			// only while the mapping and the buttons belong to the same room. goToRoom keeps them
			// in step.
			int roomToEnter = currentActionsToRoomMapping[actionIndex];
			goToRoom(roomToEnter);
			
		}  // end onClick
		
	};  // end actionButtonListener

	
	/**
	 * Returns the array of actions for a given room
	 * 
	 * @param roomIndex Room index
	 * @return String Array of actions for the room
	 */
	private String[] getRoomActions(int roomIndex) {
		// An index outside 0 to size minus 1 throws IndexOutOfBoundsException. LinkedList.get
		// walks the list, which is fine for the few dozen rooms here.
		return actionsList.get(roomIndex);
	}
	
	/**
	 * Returns the array of sound effect IDs for a given room
	 * 
	 * @param roomIndex Room index
	 * @return int Array of sound effect IDs for the room
	 */
	private int[] getSoundEffects(int roomIndex) {
		return soundsList.get(roomIndex);
	}
	
	/**
	 * Logic for entering the room (either from menu or from button action)
	 * Also checks to see if 'special' music plays in certain areas
	 * 
	 * @param roomIndex The room they are entering
	 * @return always true
	 */
	private boolean goToRoom(int roomIndex) {

		// Set text and artwork for the room from the current index #
		String roomText = narration[roomIndex];
		// The background is looked up by room name under assets, e.g. a room named "start" loads
		// graphics/rooms/start.jpg.
		String roomImageFile = "graphics/rooms/" + roomNames[roomIndex] + ".jpg";
		
		// Set current room and mapping, branch room-specific logic (flags, etc) off this
		currentRoomIndex = roomIndex;
		// The mapping must be replaced before addButtons runs, or the new buttons would index the
		// previous room's mapping.
		currentActionsToRoomMapping = actionsToRoomList.get(roomIndex);
		
		// log sleeps 500 ms on the calling thread. These two calls pause each room change on the
		// UI thread for about one second.
		log("Current room index is: "+roomIndex);
		log("Current room is:"+roomNames[roomIndex]);
		
		// display image
		displayImage(roomImageFile);
		
		// Room 0 is the first splash screen, so reaching it by start or by the restart menu clears
		// every item, message and progress flag. This happens before addButtons reads the flags.
		if (roomIndex == 0) {  // start new game
			resetItemFlags();
		}

		// Set room text, add buttons
		displayText(roomText);
		addButtons(roomIndex);
		
		// Check for any music change
		checkMusic(roomIndex);
		
		// Start room sound effect
		playSoundEffect(roomIndex);
		
		return true;
		
	}  // end goToRoom
	
	private void resetItemFlags() {
		hasHammer = false;
		hasHalfScroll = false;
		hasKey = false;
		hasScroll = false;
		hasPick = false;
		hasTome = false;
		displayedHammerMessage = false;
		displayedHalfScrollMessage = false;
		displayedKeyMessage = false;
		displayedScrollMessage = false;
		displayedPickMessage = false;
		displayedTomeMessage = false;
		defeatedSpiders = false;
		defeatedKeyMaster = false;
		openedChest = false;
	}

	/**
	 * Check to see if 'special' music plays in certain areas
	 * 
	 * @param roomIndex The room they are entering
	 */
	private void checkMusic(int roomIndex) {
		
		switch (roomIndex) {
		
			// Only rooms 4, 43 and 50 change the music. Every other room keeps whatever player is
			// current.
			case 4:
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.castle_call);
				mMediaPlayer.setVolume(MUSIC_VOLUME, MUSIC_VOLUME);
				mMediaPlayer.start();
				break;
			// Two players start one after the other, so the great_power sound plays over the new
			// track at effect volume. The field keeps only the second player, and only that one is
			// paused by onPause and stopped by later room changes; the first releases itself when
			// it ends.
			case 43:
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.great_power);
				mMediaPlayer.setVolume(SOUND_EFFECT_VOLUME, SOUND_EFFECT_VOLUME);
				mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mPlayer) {
						mPlayer.release();
					}
				});
				mMediaPlayer.start();
				mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.steeps_of_destiny);
				mMediaPlayer.setVolume(MUSIC_VOLUME, MUSIC_VOLUME);
				mMediaPlayer.start();
				break;
			case 50:
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.wind_and_tree);
				mMediaPlayer.setVolume(MUSIC_VOLUME, MUSIC_VOLUME);
				mMediaPlayer.start();
				break;
		}
	}
	
	/**
	 * The room index selects the item. Rooms outside these six do nothing.
	 */
	private void displayItem(int room) {
		CharSequence message;
		
		switch (room) {
	
			case 12:
				hasHammer = true;
				message = "You got Harsk's Hammer!";
				if (!displayedHammerMessage) {
					displayItemMessage(message);
				}
				displayedHammerMessage = true;
				break;
			case 15:
				hasHalfScroll = true;
				message = "You got half of a Ward Scroll!";
				if (!displayedHalfScrollMessage) {
					displayItemMessage(message);
				}
				displayedHalfScrollMessage = true;
				break;
			case 22:
				hasKey = true;
				message = "You got a Small Key!";
				if (!displayedKeyMessage) {
					displayItemMessage(message);
				}
				displayedKeyMessage = true;
				break;
			case 29:
				hasScroll = true;
				message = "You got a Ward Scroll!";
				if (!displayedScrollMessage) {
					displayItemMessage(message);
				}
				displayedScrollMessage = true;
				break;
			case 36:
				hasPick = true;
				message = "You got a Miner's Pick!";
				if (!displayedPickMessage) {
					displayItemMessage(message);
				}
				displayedPickMessage = true;
				break;
			case 42:
				hasTome = true;
				message = "You got a Tome of Smiting!";
				if (!displayedTomeMessage) {
					displayItemMessage(message);
				}
				displayedTomeMessage = true;
				break;
		}
	}
	
	private void displayItemMessage(CharSequence message) {
		// The dialog is modal only visually. The OK button just dismisses it, and the item flag is
		// already set before it shows.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setTitle("Item Found");
		
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			//User clicked OK button
			}
		});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Play room sound effect(s), if any
	 */
	private void playSoundEffect(int roomIndex) {
		int[] soundEffectIDs = getSoundEffects(roomIndex);
		for (int i = 0; i < soundEffectIDs.length; i++) {
			// The values in a room's sounds array are the constants above, 0 to 33, used as keys
			// into soundMap. A value with no entry makes get return null, and unboxing it throws
			// NullPointerException. The arguments are full left and right effect volume, priority
			// 1, no loop and normal rate.
			mSoundPool.play(soundMap.get(soundEffectIDs[i]), SOUND_EFFECT_VOLUME, 
					SOUND_EFFECT_VOLUME, 1, 0, 1f);
	
		}
		
	}
	

	
	/**
	 * Sets the artwork for the main layout background
	 */
	private void displayImage(String filename) {
		AssetManager assets = getAssets();
		
		InputStream stream = null;
		try {
			stream = assets.open(filename);
			 
			// createFromStream returns null for data it cannot decode, which clears the
			// background.
			Drawable image = Drawable.createFromStream(stream, filename);
				mainLayout.setBackground(image);
			stream.close();
		
		} catch (IOException e) {
			// On a missing asset the previous room's background stays in place.
			Log.e(TAG, "Error loading " + filename, e);
		}
	}
	

	
	/**
	 * Sets the text for the narration text and displays it
	 */
	private void displayText(String text) {
		
		narrationTextView.setText(text);
		changeMode(0);
	}
	
	/**
	 * Controls the display mode, either text only, buttons only, or artwork only
	 * default mode is text only
	 * 
	 * @param mode The mode to set
	 */
	private void changeMode(int mode) {
		
		// Clearing first keeps at most one child in subLayout. It also detaches narrationTextView
		// or buttonLayout, because adding a view that already has a parent throws
		// IllegalStateException.
		subLayout.removeAllViews();
		
		switch (mode) {
		case 0:  // text mode
			subLayout.addView(narrationTextView);
			isTextDisplayed = true;
			isButtonDisplayed = false;
			break;
		case 1:  // button mode
			subLayout.addView(buttonLayout);
			isButtonDisplayed = true;
			isTextDisplayed = false;
			break;
		// Artwork mode leaves subLayout empty, so only the room background from displayImage
		// shows.
		case 2:  // artwork mode
			isButtonDisplayed = false;
			isTextDisplayed = false;
			break;
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.text_dungeon, menu);
		return true;
	}

	@Override
	protected void onResume() {
	
		super.onResume();
		// Speakerphone is turned on while the activity is in front and turned off again in
		// onPause.
		mAudioManager.setSpeakerphoneOn(true);
		if (isMusicPaused) {
			mMediaPlayer.start();
			isMusicPaused = false;
		}
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean result = true;

		switch (item.getItemId()) {
		
		
		    case R.id.restart:
		    	// Restart goes through room 0, which resets progress but leaves the current music
		    	// playing.
		    	goToRoom(0);
		        break;
		    case R.id.help:
		    	// raise dialog info box
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    	// The three modes named here are changeMode's 0, 1 and 2, cycled by the touch
		    	// listener.
		    	builder.setMessage("Tap the screen to cycle through the 3 modes: text, button, and artwork.\nGood luck!").setTitle("Help");
		    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					//User clicked OK button
					}
				});
				
				AlertDialog dialog = builder.create();
				dialog.show();
		        break;
		    default:
		    	result = super.onOptionsItemSelected(item);
		}

		return result;
	}  // end onOptionsItemSelected
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Guards against a null player before pausing the music when the activity leaves the
		// foreground. A track that has ended stays stopped.
		if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			isMusicPaused = true;
		}
		mAudioManager.setSpeakerphoneOn(false);
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A recreated activity makes its own player and pool, so these are released here.
		mMediaPlayer.release();
		mSoundPool.release();
	}
	
	//TODO make sure this is for debugging only
	private void log(String msg) {
		
		
		try {
			// This blocks whichever thread calls log, here always the UI thread.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Log.i(TAG, msg);
		
	}
		
}  // end TextDungeon class
