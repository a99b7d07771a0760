package com.obrorio.GameLevels.Elements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.obrorio.GameLevels.GameLevel;
import com.obrorio.Managers.ResourceManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The ground along the whole course. The slope table holds five numbers a segment: start x, end
 * x, height, tension and steps. Within a segment the ground eases from the previous height to the
 * new one along a cubic Bezier sampled in that many steps; it runs flat elsewhere. The surface is
 * a chain of static bodies, one per chunk, and is drawn as a grass strip over a ground strip for
 * each straight piece, both repeating their world's textures.
 */
public class TexturedBezierLandscape extends Entity {

	private static final float mRATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;
	/** Length of one ground body, in pixels (128 m). */
	private static final float mCHUNK_WIDTH = 4096;
	/** Points closer than this (pixels) are merged; Box2D rejects very short edges. */
	private static final float mMIN_SPACING = 1;
	private static final FixtureDef mGROUND_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0, 1);

	public TexturedBezierLandscape(float pStartX, float pEndX,
			float[] pTerrainSlopes, GameLevel pGameLevel, int pLevelSelect) {
		// The profile.
		final ArrayList<Vector2> profile = new ArrayList<Vector2>();
		float y = (pTerrainSlopes.length >= 5) ? pTerrainSlopes[2] : 0;
		profile.add(new Vector2(pStartX, y));
		for (int i = 0; i + 4 < pTerrainSlopes.length; i += 5) {
			final float x0 = pTerrainSlopes[i];
			final float x1 = pTerrainSlopes[i + 1];
			final float y1 = pTerrainSlopes[i + 2];
			final float arm = pTerrainSlopes[i + 3] / 2 * (x1 - x0);
			final int steps = Math.max(1, (int) pTerrainSlopes[i + 4]);
			add(profile, x0, y);
			for (int s = 1; s <= steps; s++) {
				final float t = s / (float) steps, u = 1 - t;
				add(profile, u * u * u * x0 + 3 * u * u * t * (x0 + arm) + 3 * u
						* t * t * (x1 - arm) + t * t * t * x1, (u * u * u + 3
						* u * u * t)
						* y + (3 * u * t * t + t * t * t) * y1);
			}
			y = y1;
		}
		add(profile, pEndX, y);

		// The same line with a point at every chunk border.
		final ArrayList<Vector2> line = new ArrayList<Vector2>();
		final ArrayList<Integer> borders = new ArrayList<Integer>();
		float nextBorder = pStartX + mCHUNK_WIDTH;
		line.add(profile.get(0));
		borders.add(0);
		for (int i = 1; i < profile.size(); i++) {
			final Vector2 a = profile.get(i - 1), b = profile.get(i);
			for (; nextBorder < b.x - mMIN_SPACING; nextBorder += mCHUNK_WIDTH) {
				line.add(new Vector2(nextBorder, a.y + (b.y - a.y)
						* (nextBorder - a.x) / (b.x - a.x)));
				borders.add(line.size() - 1);
			}
			line.add(b);
			if (nextBorder <= b.x + mMIN_SPACING) {
				borders.add(line.size() - 1);
				nextBorder += mCHUNK_WIDTH;
			}
		}
		if (borders.get(borders.size() - 1) != line.size() - 1)
			borders.add(line.size() - 1);

		// One static body per chunk, its chain joined to the neighbours by ghost vertices.
		final BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyDef.BodyType.StaticBody;
		for (int c = 1; c < borders.size(); c++) {
			final int first = borders.get(c - 1), last = borders.get(c);
			final Vector2 origin = line.get(first);
			final float[] vertices = new float[(last - first + 1) * 2];
			for (int i = first; i <= last; i++) {
				vertices[(i - first) * 2] = (line.get(i).x - origin.x) / mRATIO;
				vertices[(i - first) * 2 + 1] = (line.get(i).y - origin.y) / mRATIO;
			}
			final ChainShape chain = new ChainShape();
			chain.createChain(vertices);
			if (first > 0)
				chain.setPrevVertex((line.get(first - 1).x - origin.x) / mRATIO,
						(line.get(first - 1).y - origin.y) / mRATIO);
			if (last < line.size() - 1)
				chain.setNextVertex((line.get(last + 1).x - origin.x) / mRATIO,
						(line.get(last + 1).y - origin.y) / mRATIO);
			groundBodyDef.position.set(origin.x / mRATIO, origin.y / mRATIO);
			final Body groundBody = pGameLevel.mPhysicsWorld
					.createBody(groundBodyDef);
			mGROUND_FIXTURE_DEF.shape = chain;
			groundBody.createFixture(mGROUND_FIXTURE_DEF);
			chain.dispose();
		}

		// The textures of the chosen world.
		final ITextureRegion grassTR, groundTR;
		switch (pLevelSelect) {
		case 2:
			grassTR = ResourceManager.gameGroundTopLayerMoonTR;
			groundTR = ResourceManager.gameGroundBottomLayerMoonTR;
			break;
		case 3:
			grassTR = ResourceManager.gameGroundTopLayerBeachTR;
			groundTR = ResourceManager.gameGroundBottomLayerBeachTR;
			break;
		case 4:
			grassTR = ResourceManager.gameGroundTopLayerForrestTR;
			groundTR = ResourceManager.gameGroundBottomLayerForrestTR;
			break;
		default:
			grassTR = ResourceManager.gameGroundTopLayerTR;
			groundTR = ResourceManager.gameGroundBottomLayerTR;
		}
		for (int i = 1; i < profile.size(); i++) {
			final Vector2 a = profile.get(i - 1), b = profile.get(i);
			attachStrips(a, b, grassTR, groundTR);
		}
		pGameLevel.attachChild(this);
	}

	/** Adds a profile point unless it is too close to the previous one. */
	private static void add(ArrayList<Vector2> pProfile, float pX, float pY) {
		if (pX - pProfile.get(pProfile.size() - 1).x >= mMIN_SPACING)
			pProfile.add(new Vector2(pX, pY));
	}

	/** The grass strip hangs from the line a-b, the ground strip below it. */
	private void attachStrips(Vector2 a, Vector2 b, ITextureRegion pGrassTR,
			ITextureRegion pGroundTR) {
		final float length = a.dst(b);
		// Unit normal pointing up.
		final float nx = -(b.y - a.y) / length, ny = (b.x - a.x) / length;
		final float angle = (float) Math.toDegrees(Math.atan2(b.y - a.y, b.x - a.x));
		float depth = 0;
		for (ITextureRegion region : new ITextureRegion[] { pGrassTR, pGroundTR }) {
			final ITextureRegion strip = region.deepCopy();
			strip.setTextureWidth(length);
			final float d = depth + strip.getHeight() / 2;
			final Sprite sprite = new Sprite((a.x + b.x) / 2 - nx * d,
					(a.y + b.y) / 2 - ny * d, strip, ResourceManager
							.getActivity().getVertexBufferObjectManager());
			sprite.setRotation(-angle);
			attachChild(sprite);
			depth += strip.getHeight();
		}
	}
}
