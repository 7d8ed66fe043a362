/*
 * Builds an abstract scene2d screen for a timed online match mode from three panels, plus a top
 * strip holding gold, diamonds, high score and a back button. The left panel shows coupon
 * progress, a legendary-box button and role/pet tabs with a scrollable picker and a deploy or buy
 * button. The right panel previews the map and the deployed team, then shows either a ready panel
 * or a running countdown with rank and score. The constructor builds everything in a fixed order,
 * because later steps read fields such as mainbg, rolePetEx and rolePetCenterEx that earlier steps
 * create. Subclasses supply the four navigation targets. act polls GMessage.isBuyIDSuccess so the
 * role or pet controls redraw after a purchase.
 */
package com.mivomex.gdxgame.gameLogic.hdms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.mivomex.gdxgame.GMain;
import com.mivomex.gdxgame.core.action.exAction.GSimpleAction;
import com.mivomex.gdxgame.core.actor.GClipGroup;
import com.mivomex.gdxgame.core.actor.GEffectGroup;
import com.mivomex.gdxgame.core.actor.GGroupEx;
import com.mivomex.gdxgame.core.actor.GNumSprite;
import com.mivomex.gdxgame.core.actor.MyImage;
import com.mivomex.gdxgame.core.actor.MyImgButton;
import com.mivomex.gdxgame.core.actor.MyInputListener;
import com.mivomex.gdxgame.core.assets.MyAssets;
import com.mivomex.gdxgame.core.assets.MyAssetsTools;
import com.mivomex.gdxgame.core.assets.MyParticleTools;
import com.mivomex.gdxgame.core.assets.PAK_ASSETS;
import com.mivomex.gdxgame.core.charging.GMessage;
import com.mivomex.gdxgame.core.charging.GameSpecial;
import com.mivomex.gdxgame.core.charging.ShowAdCallBack;
import com.mivomex.gdxgame.core.spine.SpineActor;
import com.mivomex.gdxgame.core.spine.State;
import com.mivomex.gdxgame.core.tools.MyADTools;
import com.mivomex.gdxgame.core.tools.MyHit;
import com.mivomex.gdxgame.core.tools.MyUItools;
import com.mivomex.gdxgame.core.util.GSound;
import com.mivomex.gdxgame.core.util.GStage;
import com.mivomex.gdxgame.core.util.GUILayer;
import com.mivomex.gdxgame.gameLogic.data.game.MyData;
import com.mivomex.gdxgame.gameLogic.data.game.PlayData;
import com.mivomex.gdxgame.gameLogic.data.record.GRecord;
import com.mivomex.gdxgame.gameLogic.hlwUiGroup.AdShiYong;
import com.mivomex.gdxgame.gameLogic.hlwUiScreen.HlwShop;
import com.mivomex.gdxgame.gameLogic.playScene.Rank;
import com.mivomex.gdxgame.gameLogic.uiGroup.OpenBoxGroup;
import com.mivomex.gdxgame.gameLogic.uiGroup.Thlb;
import com.mivomex.gdxgame.gameLogic.uiGroup.secondConfig;

/**
 * Subclasses decide where the main menu, shop, box opening and match start lead; this class only
 * builds widgets and updates MyData.
 */
public abstract class FxbGroup extends GGroupEx {
	public MyImage mainbg;
	/**
	 * Small map preview images for the right panel, indexed by map id 0..9, so getRankOpen and
	 * bgID must stay below 10.
	 */
	private int[] bg2 = { PAK_ASSETS.IMG_HDMS30, PAK_ASSETS.IMG_HDMS31, PAK_ASSETS.IMG_HDMS32, PAK_ASSETS.IMG_HDMS33, PAK_ASSETS.IMG_HDMS34, PAK_ASSETS.IMG_HDMS35, PAK_ASSETS.IMG_HDMS36, PAK_ASSETS.IMG_HDMS37, PAK_ASSETS.IMG_HDMS38, PAK_ASSETS.IMG_HDMS39 };
	/**
	 * Full-screen backgrounds indexed the same way as bg2, so one id always selects a matching
	 * pair.
	 */
	private int[] bg1 = { PAK_ASSETS.IMG_HDBG1, PAK_ASSETS.IMG_HDBG2, PAK_ASSETS.IMG_HDBG3, PAK_ASSETS.IMG_HDBG4, PAK_ASSETS.IMG_HDBG5, PAK_ASSETS.IMG_HDBG6, PAK_ASSETS.IMG_HDBG7, PAK_ASSETS.IMG_HDBG8, PAK_ASSETS.IMG_HDBG9, PAK_ASSETS.IMG_HDBG10 };
	/**
	 * Per-pet spine scale and x/y offsets, indexed by pet id; with four entries each, pet ids must
	 * be 0..3.
	 */
	public float[] petscale = { 2.5f, 2.0f, 2.5f, 2.0f };
	public float[] petoffx = { 0, 0, 0, -30.0f };
	public float[] petoffy = { 100.0f, 30.0f, 0, -30 };
	public GGroupEx rigtht;
	private boolean isReady;
	public static boolean isTeachStart;
	/**
	 * Last x of the role head strip, copied every frame by the strip's act; -1 means not yet
	 * recorded, so a rebuild falls back to centring on the chosen role.
	 */
	private float offx = -1;

	/**
	 * Map id picked with the arrows, kept in 0..getRankOpen by getBgID and passed to
	 * PlayData.mapObjId when the match starts; it starts at the highest unlocked map.
	 */
	public int bgID = MyData.gameData.getRankOpen();

	/**
	 * initListRole runs first because addMain reads hdmsdata.roleGo when it draws the deploy
	 * badges and right-panel heads.
	 */
	public FxbGroup() {
		MyData.hdmsdata.initListRole();
		addMain();
		addState();
	}

	/**
	 * Cross-fades bg by dimming to half alpha over 0.2 s, swapping the region, then restoring full
	 * alpha over 0.2 s; id is an asset id, not a map index.
	 */
	public void refreshBg(final int id, final MyImage bg) {
		if (bg != null) {
			Action a1 = Actions.alpha(0.5f, 0.2f);
			Action a2 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				@Override
				public boolean run(float delta, Actor actor) {
					bg.setTextureRegion(MyAssetsTools.getRegion(id));
					return true;
				}
			});
			Action a3 = Actions.alpha(1.0f, 0.2f);
			bg.addAction(Actions.sequence(a1, a2, a3));
		}
	}

	public void addState() {
		MyImage goldbase1 = new MyImage(PAK_ASSETS.IMG_MAJOR003, 10, 16, 0);

		// Overriding act re-reads the gold total every frame, so the counter follows spending made
		// elsewhere without a rebuild.
		GNumSprite goldnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012,
				(int) MyData.gameData.getGold(), 0, (byte) 4) {
			public void act(float delta) {
				super.act(delta);
				runNum((int) MyData.gameData.getGold());
			};
		};
		goldnum.setPosition(130, 40);

		MyImgButton addG = new MyImgButton(PAK_ASSETS.IMG_MAJOR001, 218, 42, "addGold", 4);
		addG.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				toShop(HlwShop.OFFGOLDY);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
				return true;
			}
		});

		MyImgButton addD = new MyImgButton(PAK_ASSETS.IMG_MAJOR001, 218, 114, "addDiam", 4);
		addD.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				toShop(HlwShop.OFFDIMDY);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
				return true;
			}
		});

		MyImage diambase = new MyImage(PAK_ASSETS.IMG_MAJOR004, 10, 92, 0);
		GNumSprite diamnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012,
				(int) MyData.gameData.getDiamond(), 0, (byte) 4) {
			public void act(float delta) {
				super.act(delta);
				runNum((int) MyData.gameData.getDiamond());
			};
		};
		diamnum.setPosition(130, 114);

		MyImage starbase = new MyImage(PAK_ASSETS.IMG_MAJOR005, 640, 35, 4);
		// The high score counter is filled once at creation and not refreshed, unlike gold and
		// diamonds.
		GNumSprite starnum = new GNumSprite(PAK_ASSETS.IMG_MAJOR012, MyData.gameData.getHighSocre(),
				0, (byte) 4);
		starnum.setPosition(660, 36);

		MyImgButton cancel = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN032, 1218, 50, "fanhui", 4);
		cancel.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				toMain();
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_CANCEL);
				return true;
			}
		});

		addActor(goldbase1);
		addActor(goldnum);
		addActor(diambase);
		addActor(diamnum);
		addActor(addD);
		addActor(addG);
		addActor(starbase);
		addActor(starnum);
		addActor(cancel);
	}

	public void addMain() {
		// The background starts on the highest unlocked map, matching the starting value of bgID.
		mainbg = new MyImage(bg1[MyData.gameData.getRankOpen()]);
		mainbg.setScale(2);
		addActor(mainbg);
		addLeft();
		initRight();
	}

	public void addLeft() {
		MyImage gang = new MyImage(PAK_ASSETS.IMG_HDMS13, 640, 690, 4);
		MyImage taizi = new MyImage(PAK_ASSETS.IMG_HDMS20, 348, 388, 4);
		MyImage barBse = new MyImage(PAK_ASSETS.IMG_HDMS19, 325, 660, 4);
		MyImage bar = new MyImage(PAK_ASSETS.IMG_HDMS18, 325, 660, 4);
		// The clip width grows with coupons up to a cap of 10: 4 coupons give 4/10*236 = 94.4 px,
		// and 12 coupons give the full 236 px.
		bar.setClipArea(MyAssetsTools.getRegion(PAK_ASSETS.IMG_HDMS18).getRegionX(),
				MyAssetsTools.getRegion(PAK_ASSETS.IMG_HDMS18).getRegionY() - bar.getHeight(),
				1f * Math.min(10, MyData.hdmsdata.getCoupon()) / 10 * 236,
				bar.getHeight());
		GNumSprite num = new GNumSprite(PAK_ASSETS.IMG_HDMS21, MyData.hdmsdata.getCoupon()
				+ "/10", "/", -2, 4);
		num.setPosition(310, 680);
		MyImage piao = new MyImage(PAK_ASSETS.IMG_HDMS17, 186, 653, 4);
		MyImage idbase = new MyImage(PAK_ASSETS.IMG_HDMS41, 318, 494, 4);
		// Drops the first three characters of the name; a name shorter than three characters makes
		// substring throw StringIndexOutOfBoundsException.
		Label namelable1 = new Label(MyData.hdmsdata.getName().substring(3,
				MyData.hdmsdata.getName().length()), new Label.LabelStyle(
				MyAssets.font, Color.WHITE));
		namelable1.setFontScale(0.68f);
		namelable1.setPosition(274, 492 - namelable1.getHeight() / 2);
		GNumSprite todaybox = new GNumSprite(PAK_ASSETS.IMG_OPEN013, MyData.hdmsdata.getTodayBox()
				+ "/5", "/", -2, 4);
		todaybox.setPosition(470, 687);

		addActor(gang);
		addActor(taizi);
		addActor(barBse);
		addActor(bar);
		addActor(num);
		// With at least 10 coupons an animated box is shown, and a plain 100x100 actor over it
		// takes the touches.
		if (MyData.hdmsdata.getCoupon() >= 10) {
			final SpineActor box = new SpineActor(PAK_ASSETS.SPINE_SHOPBOX);
			box.setAnimation(0, State.stay5.toString(), true);
			box.setPosition(470, 650);
			box.setScale(0.5f);
			Actor actor = new Actor();
			actor.setBounds(450, 580, 100, 100);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
					return true;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// At most 5 boxes a day: under the cap, a tap raises the daily count, spends
					// 10 coupons, then asks the subclass to open one level-4 box.
					if (MyData.hdmsdata.getTodayBox() >= 5) {
						MyHit.hint("宝箱已达上限，明天再来吧~！", Color.WHITE, 75.0f);
					} else {
						MyData.hdmsdata
								.setTodayBox(MyData.hdmsdata.getTodayBox() + 1);
						MyData.hdmsdata.setCoupon(MyData.hdmsdata.getCoupon()
								- 10);
						toOpenBox(OpenBoxGroup.BoxType.lv4, 1);
					}
				};
			});
			addActor(box);
			addActor(actor);
		} else {
			// Below 10 coupons the box is a static image and a tap only shows a hint about
			// collecting 10.
			final MyImage box = new MyImage(PAK_ASSETS.IMG_HDMS16, 470, 660, 4);
			Actor actor = new Actor();
			actor.setBounds(450, 580, 100, 100);
			actor.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
					return true;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					MyHit.hint("集齐10个勾玉即可开启传奇宝箱哦！", Color.WHITE, 75.0f);
				};
			});
			addActor(box);
			addActor(actor);
		}

		addActor(todaybox);
		addActor(piao);
		addActor(idbase);
		addActor(namelable1);

		// rolePetEx must exist before initRolePet, which adds the tab buttons and the centre
		// content group to it.
		rolePetEx = new GGroupEx();
		addActor(rolePetEx);
		initRolePet();
	}

	public GGroupEx rolePetEx;
	public GGroupEx rolePetCenterEx;

	public void initRolePet() {
		final MyImage pet = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN006, 70, 335, 4);
		pet.setTouchable(Touchable.enabled);
		final MyImage role = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN009, 70, 225, 4);
		role.setTouchable(Touchable.enabled);

		// touchDown returns false when the pet tab already shows its active texture, so scene2d
		// sends no touchUp and a second tap does not rebuild the panel (the sound still plays).
		pet.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return pet.getTextureRegion() != MyAssetsTools
						.getRegion(PAK_ASSETS.IMG_CHUANGGUAN007);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			
				// Switches both tab textures before rebuilding, so the guards in both touchDown
				// handlers see the new active tab.
				role.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN008));
				pet.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN007));
				refreshPet(MyData.gameData.getPetSelectId());
			}
		});
		role.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				// Same guard for the role tab: IMG_CHUANGGUAN009 means the role tab is already active.
				return role.getTextureRegion() != MyAssetsTools
						.getRegion(PAK_ASSETS.IMG_CHUANGGUAN009);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
			
				role.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN009));
				pet.setTextureRegion(MyAssetsTools.getRegion(PAK_ASSETS.IMG_CHUANGGUAN006));
				refreshRole(MyData.gameData.getRoleSelectId());
			}
		});

		rolePetCenterEx = new GGroupEx();
		rolePetEx.addActor(rolePetCenterEx);

		// The role tab is active at first; role and pet are added after rolePetCenterEx so the
		// tabs draw above the centre content.
		refreshRole(MyData.gameData.getRoleSelectId());
		rolePetEx.addActor(role);
		rolePetEx.addActor(pet);
	}

	public void refreshPet(final int petID) {
		// Rebuilds the centre for the pet tab: a frame, one head per pet, a spine preview and a
		// new chujiEx for the action button.
		rolePetCenterEx.clearChildren();
		GGroupEx cEx = new GGroupEx();
		// Heads sit 88 px apart from x 192, so petID 2 puts the frame at 368.
		final MyImage kuang = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN026, petID * 88 + 192, 570, 4);
		kuang.setScale(0.8f);
		cEx.addActor(kuang);
		final SpineActor pet = new SpineActor(MyUItools.petSpine[petID]);
		pet.setPosition(320 + petoffx[petID], 365 + petoffy[petID]);
		pet.setScale(petscale[petID]);
		pet.setAnimation(0, "move", true);

		for (int i = 0; i < MyUItools.petChoicPAK.length; i++) {
			final MyImage petHeadc = new MyImage(MyUItools.petChoicPAK[i],
					i * 88 + 192, 570, 4);
			petHeadc.setTouchable(Touchable.enabled);
			petHeadc.setScale(0.8f);
			final int ID = i;
			petHeadc.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// A pick is skipped while MyUItools.isDragged is set; otherwise it moves the
					// frame and swaps the preview spine.
					if (!MyUItools.isDragged) {
						kuang.setPosition(petHeadc.getX(), 570);
						pet.setSpine(MyUItools.petSpine[ID]);
						pet.setAnimation(0, "move", true);
						pet.setScale(petscale[ID]);
						pet.setPosition(320 + petoffx[ID], 365 + petoffy[ID]);
						// Picking a head only previews it; the selected pet changes through the
						// button that refreshPetChuji builds.
						refreshPetChuji(ID);
					}
				}
			});
			cEx.addActor(petHeadc);
		}

		rolePetCenterEx.addActor(cEx);
		rolePetCenterEx.addActor(pet);

		// 出战
		chujiEx = new GGroupEx();
		rolePetCenterEx.addActor(chujiEx);
		// chujiEx is replaced on every rebuild because the previous one was removed by
		// clearChildren above.
		refreshPetChuji(petID);
	}

	/**
	 * Rebuilds the centre for the role tab with a clipped, draggable head strip, scroll arrows,
	 * the role preview and the deploy or buy button.
	 */
	public void refreshRole(final int roleID) {
		rolePetCenterEx.clearChildren();
		// Copying getX into the offx field each frame lets the next refreshRole restore the scroll
		// position, including positions reached by dragging or arrow moves.
		final GGroupEx cEx = new GGroupEx() {
			@Override
			public void act(float d) {
				super.act(d);
				FxbGroup.this.offx = getX();
			}
		};
		GClipGroup clipGroup = new GClipGroup();

		final MyImage kuang = new MyImage(PAK_ASSETS.IMG_CHUANGGUAN026, roleID * 88 + 155, 570, 4);
		kuang.setScale(0.8f);
		cEx.addActor(kuang);
		for (int i = 0; i < MyUItools.roleChoicPAK.length; i++) {
			final MyImage roleHeadc = new MyImage(MyUItools.roleChoicPAK[i],
					i * 88 + 155, 570, 4);
			roleHeadc.setScale(0.8f);
			roleHeadc.setTouchable(Touchable.enabled);
			// Roles not yet bought are tinted gray; they can still be picked for preview.
			if (MyData.gameData.getRolePurchased()[i]) {
				roleHeadc.setColor(Color.WHITE);
			} else {
				roleHeadc.setColor(Color.GRAY);
			}

			final int ID = i;
			roleHeadc.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (!MyUItools.isDragged) {
						kuang.setPosition(roleHeadc.getX(), 570);
						refreshRoleTemp(ID);
						refreshRoleChuji(ID);
					}

				}
			});
			cEx.addActor(roleHeadc);

		}
		// Adds a badge over each role id found in hdmsdata.roleGo, offset 22 px right and 38 px up
		// from its head.
		for (int i = 0; i < MyUItools.roleChoicPAK.length; i++) {
			if (MyData.hdmsdata.roleGo.indexOf(i) != -1) {
				MyImage zhan = new MyImage(PAK_ASSETS.IMG_HDMS44, i * 88 + 177, 532, 4);
				zhan.setCanDrawOutside(true);
				cEx.addActor(zhan);
			}
		}

		// Only the part of the strip inside this 433x94 window draws, a little less than five 88
		// px heads.
		clipGroup.setClip(102, 514, 433, 94);
		clipGroup.addActor(cEx);

		// 拖动
		cEx.addListener(MyUItools.getMoveListener(cEx, 528, 88, 5, true));

		// Without a saved offset the strip scrolls to show the chosen role, clamped at -440:
		// roleID 3 gives -264, roleID 7 gives -616, which becomes -440.
		if (offx != -1) {
			cEx.setX(offx);
		} else {
			cEx.setX(Math.max(-440, -roleID * 88));
		}

		MyImgButton left = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN012, 75, 563, "up", 4);
		left.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scrolls right by up to one head: x -50 moves 50 to 0, and x -264 moves 88 to
				// -176; at 0 or beyond nothing happens.
				if (cEx.getX() >= 0) {
					return;
				}
				float offx = Math.min(Math.abs(cEx.getX()), 88);
				cEx.addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});

		MyImgButton right = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN011, 558, 563, "up", 4);
		right.addListener(new MyInputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scrolls left by up to one head without passing -440: x -400 gives max(-40, -88)
				// = -40 and ends at -440, and x -100 moves 88 to -188.
				if (cEx.getX() <= -440) {
					return;
				}

				float offx = Math.max(Math.abs(cEx.getX()) - 440, -88);
				cEx.addAction(Actions.moveBy(offx, 0, 0.2f, Interpolation.linear));
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_U_BUTTOM);
				return true;
			}
		});

		rolePetCenterEx.addActor(clipGroup);
		rolePetCenterEx.addActor(left);
		rolePetCenterEx.addActor(right);

		// roleTemp is created after the clip group and arrows so the role spine draws above them,
		// and before chujiEx so the button draws on top.
		initRoleTemp();
		refreshRoleTemp(roleID);

		// 出战
		chujiEx = new GGroupEx();
		rolePetCenterEx.addActor(chujiEx);
		refreshRoleChuji(roleID);

	}

	private GGroupEx chujiEx;
	private GGroupEx roleTemp;

	public void initRoleTemp() {
		roleTemp = new GGroupEx();
		rolePetCenterEx.addActor(roleTemp);
	}

	/**
	 * Replaces the role preview spine; roleTemp must already exist, so initRoleTemp has to run
	 * first.
	 */
	public void refreshRoleTemp(int roleID) {
		roleTemp.clearChildren();
		SpineActor roleSpine = new SpineActor(MyUItools.roleSpine[roleID]);
		roleSpine.setPosition(312, 460);
		roleSpine.setScale(2f);
		roleSpine.setAnimation(0, "stand", true);
		roleTemp.addActor(roleSpine);
		// An extra sale image appears only while role 4 is previewed, not yet bought, and isNosdk
		// is false.
		if (!MyData.gameData.getRolePurchased()[4] && roleID == 4
				&& !GameSpecial.isNosdk) {
			MyImage sal = new MyImage(PAK_ASSETS.IMG_JIFEIJUESE03, 560, 270, 4);
			roleTemp.addActor(sal);
		}

	}

	public void refreshRoleChuji(final int id) {
		chujiEx.clearChildren();
		final GEffectGroup lizi = new GEffectGroup();

		MyImgButton chuji;

		// isChuji ends true exactly when roleGo contains id; with an empty roleGo the loop does
		// not run and it stays false.
		boolean isChuji = false;
		for (int i = 0; i < MyData.hdmsdata.roleGo.size(); i++) {
			if (MyData.hdmsdata.roleGo.indexOf(id) != -1) {
				isChuji = true;
			}
		}

		// Four states: already deployed (button with no listener), bought (deploy), special paid
		// roles 4 and 9 or ad-unlockable roles 2 and 8, and everything else (shop).
		if (isChuji) {
			chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN086, 516, 430, "chuji", 4);
		} else if (MyData.gameData.getRolePurchased()[id]) {
			chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN010, 516, 430, "chuji", 4);
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN010).create(516, 430, lizi);
			chuji.addListener(new MyInputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// When a different role is deployed, the one selected before is kept as the
					// second role.
					if (MyData.gameData.getRoleSelectId() != id) {
						MyData.gameData.setRoleSecondId(MyData.gameData
								.getRoleSelectId());
					}
					MyData.gameData.setRoleSelectId(id);
					// refreshFXBroleGO updates roleGo, which the badge loop, refreshRolePetHead
					// and the isChuji check all read.
					MyData.hdmsdata.refreshFXBroleGO(id);
				
					refreshRoleChuji(id);
					refreshRolePetHead();
					// refreshRole clears and rebuilds the whole centre with a new chujiEx, so the
					// strip badges show the new roleGo; the saved offx keeps the scroll position.
					refreshRole(id);

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
					return true;
				}

			});
		} else {
			// The button image and the tap action below branch on the same id and flag tests, so
			// the two chains must stay in the same order.
			if (id == 4 && !GameSpecial.isNosdk) {
				chuji = new MyImgButton(PAK_ASSETS.IMG_JIFEI17, 516, 430, "buy", 4);
			} else if (id == 9 && !GameSpecial.isNosdk) {
				chuji = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE01, 516, 430, "buy", 4);
			} else if(MyADTools.isNoAandBestirAd()&&(id == 2||id == 8)){
				chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN092, 516, 430, "adBuy", 4);
			} else {
				chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN087, 516, 430, "up", 4);
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN087).create(516, 430, lizi);
			}
			chuji.addListener(new MyInputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (id == 4 && !GameSpecial.isNosdk) {
						GStage.addToUILayer(GUILayer.map, new Thlb());
					} else if (id == 9 && !GameSpecial.isNosdk) {
						// With getAB() equal to 0 the purchase asks for confirmation first; any
						// other value sends message 4 at once, and act later handles success code
						// 4 for role 9.
						if (GMain.payInter.getAB() == 0) {
							GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费15元购买铠甲四娃？") {
							
								@Override
								public void yes() {
									GMessage.send(4);
								}
							});
						} else {
							GMessage.send(4);

						}
					}else if(MyADTools.isNoAandBestirAd()&&(id == 2||id == 8)){
						// Each completed video adds one view for role 2 or role 8; the role
						// unlocks at 3 views for role 2 and 10 for role 8.
						MyADTools.showViodelAd(new ShowAdCallBack() {
							@Override
							public void success() {
								 if(id == 2){
									  MyData.adRecord.setAdSanwa(MyData.adRecord.getAdSanwa()+1);
									  if(MyData.adRecord.getAdSanwa()>=3){
										  MyHit.hint("获得三娃！", Color.WHITE, 75f);
										  MyData.gameData.getRolePurchased()[2] = true;
									  }
								  }
								  if(id == 8){
									  MyData.adRecord.setAdxiaojingang(MyData.adRecord.getAdxiaojingang()+1);
									  if(MyData.adRecord.getAdxiaojingang()>=10){
										  MyHit.hint("获得小金刚！", Color.WHITE, 75f);
										  MyData.gameData.getRolePurchased()[8] = true;
									  }
								  }
								  // Both records are written after every view, so partial progress
								  // is saved even when the role is not unlocked yet.
								  GRecord.writeRecord(4, MyData.adRecord);
								  GRecord.writeRecord(0, MyData.gameData);
								  refreshRole(id);
								
							}
							
							@Override
							public void fail() {
								
							}
							
							@Override
							public void cancel() {
								
							}
						}, 0);
					} else {
						toShop(0);
					}
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
					return true;
				}

			});

		}

		chujiEx.addActor(chuji);
		chujiEx.addActor(lizi);
		
		// Builds the view counter shown on the button, for example "4/10" for role 8 after four
		// views; any id other than 2 reads the role 8 counter.
		int roleBuyNum;
		if(id == 2){
			roleBuyNum = 3;
		}else{
			roleBuyNum = 10;
		}
			final int todayNum = (id == 2)?(MyData.adRecord.getAdSanwa()):(MyData.adRecord.getAdxiaojingang());
			final GNumSprite adRoleBuyNum = new GNumSprite(PAK_ASSETS.IMG_TONGJI022, todayNum + "/"
					+ roleBuyNum, "/", 0, 4);
			adRoleBuyNum.setPosition(533, 435);
		
		// The counter shows under the same conditions that choose the ad button above, and only
		// when the role is neither deployed nor bought.
		if (!isChuji && !MyData.gameData.getRolePurchased()[id]&&MyADTools.isNoAandBestirAd()&&(id == 2||id == 8)) {
			chujiEx.addActor(adRoleBuyNum);
		}
	}

	/**
	 * Builds the pet action button: nothing to do for the selected pet, select for a bought pet,
	 * pay for pet 1 unless isNosdk is set, otherwise open the shop.
	 */
	public void refreshPetChuji(final int id) {
		chujiEx.clearChildren();
		final GEffectGroup lizi = new GEffectGroup();
		MyImgButton chuji;
		// Unlike roles, a pet counts as deployed only by matching getPetSelectId, since only one
		// pet is used.
		if (MyData.gameData.getPetSelectId() == id) {
			chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN086, 516, 430, "chuji", 4);
		} else if (MyData.gameData.getPetPurchased()[id]) {
			chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN010, 516, 430, "chuji", 4);
			MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN010).create(516, 430, lizi);
			chuji.addListener(new MyInputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					MyData.gameData.setPetSelectId(id);
				
					refreshPetChuji(id);
					refreshRolePetHead();

				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
					return true;
				}

			});
		} else {
			// Pet 1 uses its own purchase image and message 5; success code 5 is handled in act by
			// refreshing pet 1's button.
			if (id == 1 && !GameSpecial.isNosdk) {
				chuji = new MyImgButton(PAK_ASSETS.IMG_JIFEIJUESE02, 516, 430, "find", 4);
			} else {
				chuji = new MyImgButton(PAK_ASSETS.IMG_CHUANGGUAN087, 516, 430, "find", 4);
				MyParticleTools.getUIp(PAK_ASSETS.UIPARTICLE_CHUANGGUAN087).create(516, 430, lizi);
			}
			chuji.addListener(new MyInputListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if (id == 1 && !GameSpecial.isNosdk) {
						if (GMain.payInter.getAB() == 0) {
							GStage.addToUILayer(GUILayer.top, new secondConfig("是否花费10元购买小蝴蝶？") {
							
								@Override
								public void yes() {
									GMessage.send(5);
								}
							});
						} else {
							GMessage.send(5);

						}

					} else {
						toShop(0);
					}
				}

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					GSound.playSound(PAK_ASSETS.SOUND_BUTTON);
					return true;
				}

			});
		}
		chujiEx.addActor(chuji);
		chujiEx.addActor(lizi);
	}

	/**
	 * rigtht is added after refreshRight fills it, so the ready and start panels draw above the
	 * preview widgets that refreshRight adds straight to this group.
	 */
	public void initRight() {
		rigtht = new GGroupEx();
		refreshRight();
		addActor(rigtht);
	}

	public void refreshRight() {
		MyImage base = new MyImage(PAK_ASSETS.IMG_HDMS24, 960, 320, 4);
		final MyImage bg = new MyImage(bg2[MyData.gameData.getRankOpen()], 955,
				195, 4);

		SpineActor left = new SpineActor(PAK_ASSETS.SPINE_JIANTOU);
		left.setPosition(720, 195);
		left.setAnimation(0, State.animation.toString(), true);
		left.setFlipX(true);
		SpineActor right = new SpineActor(PAK_ASSETS.SPINE_JIANTOU);
		right.setPosition(1195, 195);
		right.setAnimation(0, State.animation.toString(), true);

		Actor la = new Actor();
		la.setBounds(678, 150, 100, 100);
		la.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Steps bgID back with wrap-around and cross-fades both the preview and the main
				// background to the same map.
				int id = getBgID(-1);
				refreshBg(bg2[id], bg);
				refreshBg(bg1[id], mainbg);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_HUA);
				return true;
			}
		});

		Actor ra = new Actor();
		ra.setBounds(1140, 150, 100, 100);
		ra.addListener(new InputListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				int id = getBgID(1);
				refreshBg(bg2[id], bg);
				refreshBg(bg1[id], mainbg);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_HUA);
				return true;
			}
		});

		addActor(base);
		addActor(bg);
		addActor(left);
		addActor(right);
		addActor(la);
		addActor(ra);
		rightHeadex = new GGroupEx();
		addActor(rightHeadex);
		refreshRolePetHead();

		// The ready panel shows when isReady is false and no match time is left in
		// MyData.fxbTimes; otherwise the countdown panel shows.
		if (!isReady && !(MyData.fxbTimes > 0)) {
			addRightReady();
		} else {
			addRightStart();
		}
	}

	/**
	 * Steps bgID by add and wraps within 0..getRankOpen: with 3 maps open, 3+1 becomes 0 and 0-1
	 * becomes 3. Only the sign of add is checked for wrapping, so steps of exactly 1 or -1 keep it
	 * in range.
	 */
	public int getBgID(int add) {
		bgID += add;
		if (add > 0 && bgID > MyData.gameData.getRankOpen()) {
			bgID = 0;
		}
		if (add < 0 && bgID < 0) {
			bgID = MyData.gameData.getRankOpen();
		}
		return bgID;
	}

	public GGroupEx rightHeadex;

	/**
	 * Redraws the deployed team row: one head and badge per roleGo entry up to the first -1, then
	 * the selected pet in the next slot.
	 */
	public void refreshRolePetHead() {
		rightHeadex.clearChildren();
		int i = 0;
		// i is declared outside the loop so its final value places the pet icon: roleGo [5, 2, -1]
		// puts heads at 766 and 856 and the pet at 946.
		for (; i < MyData.hdmsdata.roleGo.size(); i++) {
			if (MyData.hdmsdata.roleGo.get(i) != -1) {
				MyImage role = new MyImage(MyUItools.headPAK[MyData.hdmsdata.roleGo
						.get(i)], i * 90 + 766, 440, 4);
				rightHeadex.addActor(role);
				MyImage zhan = new MyImage(PAK_ASSETS.IMG_HDMS44, i * 90 + 796, 410, 4);
				rightHeadex.addActor(zhan);
			} else {
				break;
			}
		}

		MyImage pet = new MyImage(MyUItools.hdxz[MyData.gameData
				.getPetSelectId()], i * 90 + 766, 440, 4);
		rightHeadex.addActor(pet);
	}

	/**
	 * Replaces the right panel with the idle state: saved score, last-time text and a matchmaking
	 * button.
	 */
	public void addRightReady() {
		rigtht.clearChildren();
		MyImage base = new MyImage(PAK_ASSETS.IMG_HDMS26, 960, 330, 4);
		GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_HDMS27, MyData.hdmsdata.getScore(), 0,
				(byte) 4);
		score.setPosition(960, 295);

		Label label = new Label(MyData.hdmsdata.getLastTime(), new Label.LabelStyle(MyAssets.font , new Color(0x00ccfee0)));
		label.setFontScale(0.6f);
		label.setPosition(1020 - label.getWidth() * 0.65f / 2, 349);

		SpineActor start = new SpineActor(PAK_ASSETS.SPINE_PIPEI);
		start.setAnimation(0, State.animation.toString(), true);
		start.setPosition(950, 637);
		Actor actor = new Actor();
		actor.setBounds(813, 596, 278, 86);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// The tutorial hint is removed before the connection check, so it goes away even
				// when the search cannot open.
				MyData.teach.removeTeach();

				if (!GMain.payInter.isItenet()) {
					MyHit.hint("未连接互联网", Color.WHITE, 75.0f);
				} else {
					// The search popup's refresh callback starts a 300 s match with score 0 and
					// rank 10, then switches this panel to the countdown.
					GStage.addToUILayer(GUILayer.top, new FxbSerch() {

						@Override
						public void refresh() {
							MyData.fxbTimes = 300;
							MyData.hdmsdata.setFxbScore(0);
							MyData.hdmsdata.setFxbRanking(10);
							addRightStart();
						}
					});
				}

			}
		});

		rigtht.addActor(base);
		rigtht.addActor(score);
		rigtht.addActor(label);
		rigtht.addActor(start);
		rigtht.addActor(actor);
	}

	/**
	 * Replaces the right panel with the active state: remaining time, rank, score and the start
	 * button.
	 */
	public void addRightStart() {
		rigtht.clearChildren();
		// 引导点击
		if (!MyData.hdmsdata.isTeachStart()) {
			// The finger hint goes to the top UI layer, outside rigtht, so later clearChildren
			// calls on rigtht do not remove it; the flag keeps it to a single showing.
			MyData.hdmsdata.setTeachStart(true);
			SpineActor hand = new SpineActor(PAK_ASSETS.SPINE_FINGER);
			hand.setAnimation(0, State.animation.toString(), true);
			hand.setPosition(950, 637);
			GStage.addToUILayer(GUILayer.top, hand);
		}

		MyImage base = new MyImage(PAK_ASSETS.IMG_HDMS25, 960, 330, 4);
		GNumSprite time = new GNumSprite(PAK_ASSETS.IMG_HDMS28, "0", ":", -2, 4) {
			// The sprite counts down its own copy of fxbTimes taken when it is built; if that is 0
			// or less, act returns at once and the display stays at "0".
			double t = MyData.fxbTimes;

			public void act(float delta) {
				super.act(delta);
				if (t <= 0) {
					return;
				}
				t = t - GStage.getDelta();
				// When time runs out it is clamped to 0 and the panel switches to ready, which
				// removes this sprite from rigtht.
				if (t < 0) {
					t = 0;
					addRightReady();
				}
				// Whole seconds are shown: t 125.7 becomes 125 and displays "02:05".
				setNum(secondToTime((long) t));
			};
		};
		time.setPosition(1000, 286);

		GNumSprite ranking = new GNumSprite(PAK_ASSETS.IMG_HDMS29,
				MyData.hdmsdata.getFxbRanking(), 0, (byte) 4);
		ranking.setPosition(1015, 318);

		final GNumSprite score = new GNumSprite(PAK_ASSETS.IMG_HDMS27,
				MyData.hdmsdata.getFxbScore(), 0, (byte) 4);
		score.setPosition(960, 360);

		SpineActor start = new SpineActor(PAK_ASSETS.SPINE_START);
		start.setAnimation(0, State.animation.toString(), true);
		start.setPosition(950, 637);
		Actor actor = new Actor();
		actor.setBounds(813, 596, 278, 86);
		actor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				GSound.playSound(PAK_ASSETS.SOUND_BUTTON2);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {

				// The chosen map is passed on before any branch, so both the trial path and the
				// direct path start on it.
				PlayData.mapObjId = bgID;
				// 根据玩法3点入口随机使用试用
				if (PlayData.shiyongTimes > 0 && MyData.teach.isPlayGame3()
						&& MyUItools.getRoleNoPerID() != -1
						&& Math.random() > 0.5&&MyADTools.isNoAandBestirAd()) {
					// Declining goes straight to the match; accepting plays a video and, only on
					// success, sets the trial role and pet, uses one trial and starts. Fail and
					// cancel leave the player on this screen.
					AdShiYong shiYong = new AdShiYong() {

						@Override
						public void no() {
						
							toRank();
						}

						public void yes() {
							MyADTools.showViodelAd(new ShowAdCallBack() {
								@Override
								public void success() {
									Rank.syRoleID = MyUItools.getRoleNoPerID();
									Rank.syPetID = MyUItools.getPetNoPerID();
									PlayData.shiyongTimes--;
									toRank();
								}
								
								@Override
								public void fail() {
									
								}
								
								@Override
								public void cancel() {
									
								}
							}, 0);
						};
					};
					GStage.addToUILayer(GUILayer.ui, shiYong);
				} else {
					toRank();
				}
			}
		});

		rigtht.addActor(base);
		rigtht.addActor(ranking);
		rigtht.addActor(time);
		rigtht.addActor(score);
		rigtht.addActor(start);
		rigtht.addActor(actor);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// GMessage.isBuyIDSuccess is polled each frame: 3 refreshes role 4, 4 refreshes role 9, 5
		// refreshes pet 1, and any value other than -1 is reset to -1 so it is handled once.
		if (GMessage.isBuyIDSuccess != -1) {
			if (GMessage.isBuyIDSuccess == 3) {
				refreshRoleTemp(4);
				refreshRoleChuji(4);
			} else if (GMessage.isBuyIDSuccess == 4) {
				refreshRoleTemp(9);
				refreshRoleChuji(9);
			} else if (GMessage.isBuyIDSuccess == 5) {
				refreshPetChuji(1);
			}
			GMessage.isBuyIDSuccess = -1;
		}

	}
	/**
	 * Formats seconds as mm:ss with zero padding; hours are split off but not shown, so 3725 gives
	 * "02:05".
	 */
	private String secondToTime(long second) {
		long hours = second / 3600;             //转换小时数  
	    second = second % 3600;                 //剩余秒数  
	    long minutes = Math.max(0, second / 60);               //转换分钟  
	    second = Math.max(0, second % 60);                     //剩余秒数  
		String mm = "" ;
		String ss = "" ;
		if(second<10){
			ss = "0";
		}
		if(minutes<10){
			mm = "0";
		}
		return mm+minutes+":"+ss+second;
	}
	public abstract void toMain();

	/**
	 * tab is the shop tab to open; this class passes HlwShop.OFFGOLDY, HlwShop.OFFDIMDY or 0.
	 */
	public abstract void toShop(float tab);

	/**
	 * Called by the legendary-box tap after the daily count and coupons have already been updated.
	 */
	public abstract void toOpenBox(OpenBoxGroup.BoxType type,int num);

	/**
	 * Called by the start button after PlayData.mapObjId is set, and on the trial path after the
	 * trial role and pet are set.
	 */
	public abstract void toRank();

}
