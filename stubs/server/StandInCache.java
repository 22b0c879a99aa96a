// Stand-in for the game's servers, which cannot be had: a small cache built in memory, in the
// byte formats the client's own code reads. It holds no data of the product: every group is a
// blank placeholder but those the class comment names, which are the stand-in's own.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Set;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

/**
 * The containers the update service sends, built from three settings: how many archives there
 * are, how many groups each lists, and which archives hold sprites.
 * <ul>
 * <li>A container is a type byte, a 4-byte length and the data (VarpStore.decompress: type 0 is
 * stored, 1 and 2 are compressed and carry a second length). Only type 0 is made here.</li>
 * <li>The master index (archive 255, group 255) is one container whose data is an 8-byte entry per
 * archive, its reference table's CRC-32 then its version (SocketHolder.dispatchBlock reads entry
 * i at 8 * i + 5 of the container).</li>
 * <li>A reference table (archive 255, group a) is a container whose data Archive3.decodeIndex
 * reads: format 6, revision, flags 0 (no names), group count and group id deltas (2 bytes each
 * for format 6), then per group its CRC-32, its version and its file count, then per group its
 * file id deltas. The revision equals the master index's version for the archive
 * (CacheResource.storeVerifiedBlock checks it).</li>
 * <li>A group's CRC-32 is taken over its whole container (SocketHolder checks the streamed type,
 * length and data against the CRC the reference table gave).</li>
 * </ul>
 * Each group has one file (file 0), but those {@link #fileCount} gives more ({@link #pack}); of a
 * one-file group Archive3.unpackGroup hands the container's data over as the file itself. In a
 * sprite archive that file is a blank sprite (one frame of 1x1, palette entry 0,
 * which SpriteLoader2.decodeSpriteArchive makes transparent); elsewhere it is a single zero byte,
 * which a definition decoder reads as "no more opcodes", so every definition keeps its defaults.
 * Groups made otherwise: group 0 of the interface archive ({@link #INTERFACES}, the client's
 * own layout in client.assignArchives) is a small interface, one file a widget ({@link #blankInterface}).
 * Sprite {@link #MINIMAP_MASK} (archive 8, when it holds sprites) is the minimap widget's mask, a
 * plain square ({@link #maskSprite}).
 * These groups are the stand-in's own: song 0 (archive 6, group 0), a short MIDI file, and the
 * instrument it plays (archive 15, group 0, the patch for program 0), which plays sound effect 0;
 * and script 0 (archive 12, group 0), which the interface's rectangle runs when it opens, and
 * script 1 (group 1), which it runs when its op is chosen ({@link #opScript}); scripts 2 and 3,
 * the input field's ({@link #inputScript}), and font 0 ({@link #fontGlyphs}). Script 4, which
 * script 0 calls, sorts the Grand Exchange list and sets and reads back varbit 0 and client
 * variable 0 ({@link #listScript}), on their definitions (the configs' groups {@link #VARBITS} and
 * {@link #CLIENT_VARS}, file 0).
 * Sequence 0 (the configs' group 12, file 0), the NPC's and the players' idle, which the opening's
 * player also plays, is four frames of frame group 0 ({@link #bobSequence}); the group (archive 0,
 * group 0, {@link #bobFrames}) holds three frames on frame base 0 (archive 1, group 0,
 * {@link #frameBase}, whose id Layer.tryLoadFile reads from a frame's first bytes): frame 0 moves
 * nothing, frames 1 and 2 lift the pyramid's apex (its vertex label 1, {@link #apexLabels}).
 * Spot animation 0 (the configs' group 13, file 0), which the opening
 * places near the player and its projectile is drawn as, plays sequence 1 (file 1,
 * {@link #spotSequence}: frame 0 held 500 cycles) on model 0 (opcode 3,
 * an int).
 * Model 0 (archive {@link #MODELS}, group 0) is the stand-in's own small pyramid ({@link #pyramid});
 * npc 0 (the configs' group {@link #NPCS}, file 0), the opening's NPC, is made of it.
 * So is identity kit 0 (the configs' group {@link #KITS}, file 0), green, which the opening's
 * players wear ({@link #kit}).
 * Sound effects 0 and 1 (archive 4, {@link #EFFECTS}) are the stand-in's own too: group 0 one file,
 * a synthesized tone ({@link #tone}); group 1 two files, so the client reads file 1, a sound in
 * Vorbis form ({@link StandInVorbis#effect}; file 0 is a zero byte).
 * The binary archive's group 0 ({@link #BINARY}, client.loadHuffman) is the Huffman table public
 * chat is packed with ({@link #huffmanTable}).
 * The map archive ({@link #MAPS}) names its groups 0 to 3 after the regions the opening's region
 * is made of ({@link #REGIONS}); each holds the stand-in's own flat terrain ({@link #terrain}) and
 * no locs, but region 0_0, whose locs file places loc 0, the stand-in's ambient sound loc
 * ({@link #ambientLocs}, {@link #ambientLoc}).
 * The world map archives ({@link #WORLD_MAP}, {@link #GEOGRAPHY}, {@link #GROUND}) hold the
 * stand-in's own small world map ({@link #worldMap}).
 * A sprite archive names its group 0 (a blank sprite) {@link #WORLD_CELL}, the world select's cell,
 * and its group 1 {@link #MENU_FONT}: a second copy of font 0, which the menu is measured and drawn
 * with (client.gameInput, client.drawFrame).
 */
final class StandInCache
{
	static final int MASTER = 255;
	static final int VERSION = 1;
	static final int FORMAT = 6;
	static final int INTERFACES = 3;
	static final int SPRITES = 8;
	static final int MINIMAP_MASK = 199;
	static final int SONGS = 6;
	static final int PATCHES = 15;
	static final int CONFIGS = 2;
	static final int FRAMES = 0;
	// The frame bases' archive (client.assignArchives: CacheRoot.baseArchive), which
	// Layer.tryLoadFile reads the base a frame group's first two bytes name from.
	static final int BASES = 1;
	static final int SEQUENCES = 12;
	static final int EFFECTS = 4;
	static final int SCRIPTS = 12;
	static final int BINARY = 10;
	static final int SPOT_ANIMS = 13;
	static final int MAPS = 5;
	// The models archive (client.assignArchives) and the configs' npc group (ValueLevel.loadDefinition).
	static final int MODELS = 7;
	static final int NPCS = 9;
	// The configs' identity kit group (ModelDefinition.loadModel): kit 0, the body the opening's
	// players wear (GameSession.look), is made of model 0 ({@link #kit}).
	static final int KITS = 3;
	// The configs' loc group (ModeType.loadDefinition): loc 0, the stand-in's ambient loc
	// ({@link #ambientLoc}), which region 0_0's locs file places ({@link #ambientLocs}).
	static final int LOCS = 6;
	// The configs' varbit group (Widget2.locate) and client variable group (VarpStore: one flag
	// a file, ControlSequence.loaded), each file 0 the stand-in's own ({@link #varbit},
	// {@link #clientVar}).
	static final int VARBITS = 14;
	static final int CLIENT_VARS = 19;
	// The map archive's named groups: the regions the opening's region packet is made of
	// (GameSession.chunk), each named by its coordinates as client.loadTerrain looks it up.
	static final String[] REGIONS = {"0_0", "0_1", "1_0", "1_1"};
	static final int FONTS = 13;
	// The world map's archives, this client's choice (client.worldMapHeld): its areas and their
	// composite maps, named (WORLD_MAP_NAMES, each group's one file named after it in
	// WORLD_MAP_FILES), the regions' geography and their ground images.
	static final int WORLD_MAP = 18;
	static final int GEOGRAPHY = 19;
	static final int GROUND = 20;
	static final String[] WORLD_MAP_NAMES = {"details", "compositemap", "standin"};
	static final String[] WORLD_MAP_FILES = {"standin", "standin", "labels"};
	// A sprite archive's named group, group 0 (its blank sprite): the world select's cell
	// background, which HttpConnector.drawLobbyScreen looks up by this name.
	static final String WORLD_CELL = "sl_back";
	static final String MENU_FONT = "b12_full";

	private final int archives;
	private final int groups;
	private final Set<Integer> spriteArchives;
	private final byte[][] tables;
	private final byte[] master;
	private final byte[] blankGroup;
	private final byte[] blankSprite;
	private final byte[] minimapMask;
	private final byte[][] interfaceFiles;
	private final byte[] interfaceGroup;
	private final byte[] song;
	private final byte[] patch;
	private final byte[] sequence;
	private final byte[] frames;
	private final byte[] tone;
	private final byte[][] vorbisFiles;
	private final byte[] vorbisEffect;
	private final byte[] script;
	private final byte[] opScript;
	private final byte[] huffman;
	private final byte[] region = container(pack(new byte[][] {terrain(), {0}}));
	private final byte[] ambientRegion = container(pack(new byte[][] {terrain(), ambientLocs()}));
	private final byte[][] inputScripts = {container(inputScript(2)), container(inputScript(3))};
	private final byte[][] font = {container(fontGlyphs()), container(fontMetrics())};
	private final byte[] model = container(pyramid());
	// Npc 0: its model and area sound ({@link #npcWithSound}).
	private final byte[] npc = container(npcWithSound());

	StandInCache(int archives, int groups, Set<Integer> spriteArchives)
	{
		this.archives = archives;
		this.groups = groups;
		this.spriteArchives = spriteArchives;
		blankGroup = container(new byte[] {0});
		blankSprite = container(blankSprite());
		minimapMask = container(maskSprite(128));
		interfaceFiles = blankInterface();
		interfaceGroup = container(pack(interfaceFiles));
		song = container(song());
		patch = container(patch());
		sequence = container(pack(new byte[][] {bobSequence(), spotSequence()}));
		frames = container(pack(bobFrames()));
		tone = container(tone());
		vorbisFiles = new byte[][] {{0}, StandInVorbis.effect(36)};
		vorbisEffect = container(pack(vorbisFiles));
		script = container(script());
		opScript = container(opScript());
		huffman = container(huffmanTable());
		tables = new byte[archives][];
		master = container(bytes(out -> {
			for (int archive = 0; archive < archives; archive++) {
				tables[archive] = container(referenceTable(archive));
				out.writeInt(crc(tables[archive]));
				out.writeInt(VERSION);
			}
		}));
	}

	int archiveCount()
	{
		return archives;
	}

	/**
	 * The container for (archive, group), or null when the cache has no such group.
	 */
	byte[] get(int archive, int group)
	{
		if (archive == MASTER) {
			if (group == MASTER) {
				return master;
			}
			return group >= 0 && group < archives ? tables[group] : null;
		}
		if (archive < 0 || archive >= archives || group < 0 || group >= listed(archive)) {
			return null;
		}
		return groupFor(archive, group);
	}

	private byte[] groupFor(int archive, int group)
	{
		if (group == MINIMAP_MASK && archive == SPRITES && spriteArchives.contains(archive)) {
			return minimapMask;
		}
		if (archive == INTERFACES && group == 0) {
			return interfaceGroup;
		}
		if (group == 0 && archive == SONGS) {
			return song;
		}
		if (group == 0 && archive == PATCHES) {
			return patch;
		}
		if (group == SEQUENCES && archive == CONFIGS) {
			return sequence;
		}
		if (group == 0 && archive == FRAMES) {
			return frames;
		}
		if (group == 0 && archive == BASES) {
			return container(frameBase());
		}
		if (archive == EFFECTS && group < 2) {
			return group == 0 ? tone : vorbisEffect;
		}
		if (group == 0 && archive == SCRIPTS) {
			return script;
		}
		if (group == 1 && archive == SCRIPTS) {
			return opScript;
		}
		if (group == 4 && archive == SCRIPTS) {
			return container(scriptFile(listScript()));
		}
		if (group == VARBITS && archive == CONFIGS) {
			return container(varbit());
		}
		if (group == CLIENT_VARS && archive == CONFIGS) {
			return container(clientVar());
		}
		if (group == 0 && archive == BINARY) {
			return huffman;
		}
		if (group == SPOT_ANIMS && archive == CONFIGS) {
			return container(new byte[] {2, 0, 1, 3, 0, 0, 0, 0, 0});
		}
		if (group == 0 && archive == MODELS) {
			return model;
		}
		if (group == NPCS && archive == CONFIGS) {
			return npc;
		}
		if (group == KITS && archive == CONFIGS) {
			return container(kit());
		}
		if (archive == MAPS && group == 0) {
			return ambientRegion;
		}
		if (group == LOCS && archive == CONFIGS) {
			return container(ambientLoc());
		}
		if (archive == MAPS && group < REGIONS.length) {
			return region;
		}
		if (archive == SCRIPTS && (group == 2 || group == 3)) {
			return inputScripts[group - 2];
		}
		if (group <= 1 && (archive == SPRITES || archive == FONTS)) {
			return font[archive == SPRITES ? 0 : 1];
		}
		if (archive >= WORLD_MAP && archive <= GROUND && group < (archive == WORLD_MAP ? WORLD_MAP_NAMES.length : 1)) {
			return container(worldMap(archive, group));
		}
		return spriteArchives.contains(archive) ? blankSprite : blankGroup;
	}

	private int fileCount(int archive, int group)
	{
		if (archive == EFFECTS && group == 1) {
			return vorbisFiles.length;
		}
		if (archive == MAPS && group < REGIONS.length) {
			return 2;
		}
		if (archive == CONFIGS && group == SEQUENCES) {
			return 2;
		}
		if (archive == FRAMES && group == 0) {
			return bobFrames().length;
		}
		return archive == INTERFACES && group == 0 ? interfaceFiles.length : 1;
	}

	/**
	 * How many groups (0 up) the archive lists: the interface and sound effect archives only those
	 * the stand-in holds (a zero byte is neither), so another id takes the client's path for a
	 * group the archive doesn't have; every other archive {@link #groups}.
	 */
	private int listed(int archive)
	{
		return archive == INTERFACES ? 1 : archive == EFFECTS ? 2 : groups;
	}

	private byte[] referenceTable(int archive) throws IOException
	{
		int groups = listed(archive);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(FORMAT);
		out.writeInt(VERSION);
		out.writeByte(archive == MAPS || archive == WORLD_MAP || spriteArchives.contains(archive) ? 1 : 0);
		out.writeShort(groups);
		for (int i = 0; i < groups; i++) {
			out.writeShort(i == 0 ? 0 : 1);
		}
		mapNames(out, archive, false);
		worldMapNames(out, archive, WORLD_MAP_NAMES);
		for (int i = 0; i < groups; i++) {
			out.writeInt(crc(groupFor(archive, i)));
		}
		for (int i = 0; i < groups; i++) {
			out.writeInt(VERSION);
		}
		for (int i = 0; i < groups; i++) {
			out.writeShort(fileCount(archive, i));
		}
		for (int i = 0; i < groups; i++) {
			for (int file = 0; file < fileCount(archive, i); file++) {
				out.writeShort(file == 0 ? 0 : 1);
			}
		}
		mapNames(out, archive, true);
		worldMapNames(out, archive, WORLD_MAP_FILES);
		return bytes.toByteArray();
	}

	/**
	 * The world map archive's group names, or its files' (one a group), as mapNames writes the
	 * map archive's; groups past the named ones 0.
	 */
	private void worldMapNames(DataOutputStream out, int archive, String[] names) throws IOException
	{
		for (int i = 0; i < groups && archive == WORLD_MAP; i++) {
			out.writeInt(i < names.length ? names[i].hashCode() : 0);
		}
	}

	/**
	 * The stand-in's own world map: one area, "standin" (id 0), showing world region 0,0 (where
	 * the opening puts the player) at the map's region 0,0; the files in the layouts the client
	 * reads (LogSink.loadAreas, LogSink.buildRegions, WorldMapRegionView.loadAndRender):
	 * <ul>
	 * <li>details (area 0): name, title, origin tile 52,52 (plane << 28 | x << 14 | y), one
	 * section of type 2 (RegionCollision.readState: plane 0, one plane, world region 0,0, map
	 * region 0,0);</li>
	 * <li>compositemap (its file named as the area): one whole region (MapRegion.readFrom: tag 0,
	 * plane 0, one plane, map region 0,0, world region 0,0, geography ids 0, 0), no chunks, no
	 * icons;</li>
	 * <li>the area's labels (group standin, file labels), which the client waits for: a zero byte;</li>
	 * <li>geography (group 0 << 8 | 0, file the area's id): 64 by 64 tiles (x, then y), each flag
	 * 1 and underlay 1 (RegionDecoder.readTileFlags), but for a wall along y 56 from x 46 to 58:
	 * flag 4 (locs on one plane), underlay 1, one loc, loc 0 (a short) of type 0 and rotation 0
	 * (type << 2 | rotation), which the client draws as a line on the tile's edge;</li>
	 * <li>ground (the same group and file): the tiles' underlay colours, a 64 by 64 PNG image (row
	 * 0 is y 0): grass, and a path along y 52.</li>
	 * </ul>
	 */
	static byte[] worldMap(int archive, int group)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (archive == GEOGRAPHY) {
			for (int tile = 0; tile < 64 * 64; tile++) {
				int x = tile / 64;
				bytes.writeBytes(tile % 64 == 56 && x >= 46 && x <= 58 ? new byte[] {4, 0, 1, 1, 0, 0, 0} : new byte[] {1, 0, 1});
			}
			return bytes.toByteArray();
		}
		if (archive == GROUND) {
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					image.setRGB(x, y, y == 52 ? 0xc8b070 : 0x3a7d2c);
				}
			}
			try {
				ImageIO.write(image, "png", bytes);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return bytes.toByteArray();
		}
		if (group == 0) {
			return new byte[] {'s', 't', 'a', 'n', 'd', 'i', 'n', 0, 'S', 't', 'a', 'n', 'd', '-', 'i', 'n', 0, 0, 13, 0, 52, 1, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0};
		}
		return group == 1 ? new byte[] {0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0} : new byte[] {0};
	}

	/**
	 * The map archive's and the sprite archives' names (its reference table's flag 1,
	 * Archive3.decodeIndex): after the group ids a name hash per group, the region's name for the
	 * groups of {@link #REGIONS} (the client
	 * hashes a name as HslColour.hashString, 31 * hash + each character's code, which for these
	 * digits and '_' is String.hashCode), else 0; after the file ids a hash per file, all 0.
	 */
	private void mapNames(DataOutputStream out, int archive, boolean files) throws IOException
	{
		for (int i = 0; i < groups && archive == MAPS; i++) {
			for (int file = 0; file < (files ? fileCount(archive, i) : 1); file++) {
				out.writeInt(!files && i < REGIONS.length ? REGIONS[i].hashCode() : 0);
			}
		}
		// A sprite archive names its group 0 WORLD_CELL and its group 1 MENU_FONT (String.hashCode,
		// as for the regions).
		for (int i = 0; i < groups && spriteArchives.contains(archive); i++) {
			out.writeInt(!files && i < 2 ? (i == 0 ? WORLD_CELL : MENU_FONT).hashCode() : 0);
		}
	}

	/**
	 * A region's terrain, file 0 of its group, in the layout SceneLocation.decodeTerrain reads per
	 * tile (4 planes, then x, then y, 64 by 64): on plane 0 opcode 1 (a short) and height 0, so
	 * the ground is flat and walkable; above it opcode 0 alone. File 1, its locs, is a single 0
	 * (TextOption.decodeMap's end: no locs).
	 */
	static byte[] terrain()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int tile = 0; tile < 4 * 64 * 64; tile++) {
			bytes.writeBytes(tile < 64 * 64 ? new byte[] {0, 1, 0} : new byte[] {0, 0});
		}
		return bytes.toByteArray();
	}

	/**
	 * Loc 0 (FieldVisitor.decode): no model, an ambient sound (opcode 16, this client's own
	 * layout): sound effect 0, the tone, heard within 10 tiles and at full volume within 1 of its
	 * tile.
	 */
	static byte[] ambientLoc()
	{
		return new byte[] {16, 0, 0, 10, 1, 0};
	}

	/**
	 * Npc 0 (IntArrayHolder.decodeFrom, the client's own opcodes): one model, id 0 (opcode 1), and
	 * an area sound (opcode 2, as loc 0's): sound effect 1, the Vorbis tone, heard within 5 tiles
	 * and at full volume on its tile.
	 */
	static byte[] npcWithSound()
	{
		return new byte[] {1, 1, 0, 0, 2, 0, 1, 5, 0, 0};
	}

	/**
	 * Region 0_0's locs (client.loadChunkLocs): loc 0 (id delta 1) at 50,56 on plane 0 (position
	 * delta plane << 12 | x << 6 | y, plus 1, a two-byte smart), shape 10 and rotation 0
	 * (type << 2 | rotation), then the ends of its positions and of the ids.
	 */
	static byte[] ambientLocs()
	{
		int step = (50 << 6 | 56) + 1 + 0x8000;
		return new byte[] {1, (byte) (step >> 8), (byte) step, 10 << 2, 0, 0};
	}

	/**
	 * Sequence 1, spot animation 0's: sequence 0's one frame (frame group 0, frame 0), held for
	 * 500 cycles (ten seconds), so the spot animation stays that long and a projectile drawn as
	 * it shows the frame all its flight.
	 */
	static byte[] spotSequence()
	{
		return new byte[] {1, 0, 1, 500 >> 8, (byte) 500, 0, 0, 0, 0, 0};
	}

	/**
	 * Sequence 0, the NPC's idle (its definition names none, so 0) and the players' (their
	 * appearance's idle, and player 2's animation): frames 0, 1, 2, 1 of frame group 0
	 * ({@link #bobFrames}), 10 cycles each (AnimationDef opcode 1: count, lengths, frame ids low
	 * then high), so the pyramid's apex bobs up and back, one bob in 40 cycles.
	 */
	static byte[] bobSequence()
	{
		return new byte[] {1, 0, 4, 0, 10, 0, 10, 0, 10, 0, 10, 0, 0, 0, 1, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	}

	/**
	 * Frame group 0, in the layout FrameTableReader reads: each frame its frame base id (0, a
	 * short), the base's entry count (1), per entry a flag byte (bit 2: a y value follows) and the
	 * values (signed smarts, a byte less 64). Frame 0 moves nothing (sequence 1 holds it); frames 1
	 * and 2 lift label 1, the apex, 12 and 24 units (up is -y).
	 */
	static byte[][] bobFrames()
	{
		return new byte[][] {{0, 0, 1, 0}, {0, 0, 1, 2, 64 - 12}, {0, 0, 1, 2, 64 - 24}};
	}

	/**
	 * Frame base 0 (archive {@link #BASES}, group 0, file 0), as IntTableData reads it: one entry,
	 * its type 1 (a translation), one label, label 1.
	 */
	static byte[] frameBase()
	{
		return new byte[] {1, 1, 1, 1};
	}

	/**
	 * The pyramid's vertex labels (the legacy layout's per-vertex section, after the faces' index
	 * types): label 0 for the base's corners, label 1 for the apex, the last vertex, which
	 * {@link #frameBase} moves.
	 */
	static byte[] apexLabels(int vertices)
	{
		byte[] labels = new byte[vertices];
		labels[vertices - 1] = 1;
		return labels;
	}

	/**
	 * A group of several files as Archive3.unpackGroup splits it: the files one after another,
	 * then one chunk's table (each file's size, less the size before it) and the chunk count.
	 */
	static byte[] pack(byte[][] files)
	{
		return bytes(out -> {
			for (byte[] file : files) {
				out.write(file);
			}
			int previous = 0;
			for (byte[] file : files) {
				out.writeInt(file.length - previous);
				previous = file.length;
			}
			out.writeByte(1);
		});
	}

	/**
	 * Interface 0, one file a widget in the format Widget2.decodeExtended reads (a leading -1,
	 * type, content type, x, y, width, height, the width, height, x and y modes, parent or 65535,
	 * hidden, the type's fields, then an empty target name (ByteBuffer's text: a zero byte before and
	 * after), no options and no listeners):
	 * <ol start="0">
	 * <li>a layer (type 0) as large as what holds it (width and height mode 1: the parent's size
	 * less 0), no scroll area;</li>
	 * <li>in it, a filled rectangle (type 3) of mid grey, opaque, half the layer's width and height
	 * (mode 2: 8192 of 16384), centred (x and y mode 1), whose load listener is script 0
	 * ({@link #withOnLoad}, {@link #script}), with one op ({@link #withOp}).</li>
	 * <li>in it, an input field ({@link #inputField}).</li>
	 * <li>the minimap ({@link #minimap}).</li>
	 * <li>in the layer, the world map ({@link #worldMapWidget}).</li>
	 * </ol>
	 */
	static byte[][] blankInterface()
	{
		return new byte[][] {
			widget(0, 0, 0, 0, 0, 1, 1, 0, 0, 65535, new byte[] {0, 0, 0, 0, 0}),
			withOp(withOnLoad(widget(3, 0, 0, 8192, 8192, 2, 2, 1, 1, 0, new byte[] {0, (byte) 0x80, (byte) 0x80, (byte) 0x80, 1, 0}), 0)),
			inputField(),
			minimap(),
			worldMapWidget(),
		};
	}

	/**
	 * Widget 0:3, the minimap: a sprite widget (type 5) of 128x128, 8 pixels from the layer's top
	 * right corner (x mode 2), with content type 1338, which the client draws as the minimap,
	 * cut to the shape of its sprite, {@link #MINIMAP_MASK} ({@link #maskSprite}). Its type's
	 * fields: the sprite id (an int), angle 0, no tiling, transparency 0, no outline, shadow 0.
	 */
	static byte[] minimap()
	{
		byte[] widget = widget(5, 8, 8, 128, 128, 0, 0, 2, 0, 0, new byte[] {0, 0, 0, (byte) MINIMAP_MASK, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		widget[2] = 1338 >> 8;
		widget[3] = (byte) 1338;
		return widget;
	}

	/**
	 * Child 2 of interface 0: an input field (type 12, no fields of its type in the extended
	 * format; its TextEditor is made on first use, Widget2.getTask), 200 by 20, centred across
	 * the layer 20 from its bottom (x mode 1, y mode 2), whose load listener is script 2
	 * ({@link #inputScript}).
	 */
	static byte[] inputField()
	{
		return withOnLoad(widget(12, 0, 20, 200, 20, 0, 0, 1, 2, 0, new byte[0]), 2);
	}

	/**
	 * Widget 0:4, the world map: a layer (type 0) of 128 by 128 at 8,8 of the interface's layer whose content
	 * type is 1400, which the client draws the world map into (WidgetRenderer, LogSink.drawShape).
	 */
	static byte[] worldMapWidget()
	{
		byte[] widget = widget(0, 8, 8, 128, 128, 0, 0, 0, 0, 0, new byte[] {0, 0, 0, 0, 0});
		widget[2] = (byte) (1400 >> 8);
		widget[3] = (byte) 1400;
		return widget;
	}

	static byte[] widget(int type, int x, int y, int width, int height, int widthMode, int heightMode, int xMode, int yMode, int parent, byte[] fields)
	{
		return bytes(out -> {
			out.writeByte(-1);
			out.writeByte(type);
			out.writeShort(0);
			out.writeShort(x);
			out.writeShort(y);
			out.writeShort(width);
			out.writeShort(height);
			out.write(new byte[] {(byte) widthMode, (byte) heightMode, (byte) xMode, (byte) yMode});
			out.writeShort(parent);
			out.writeByte(0);
			out.write(fields);
			out.write(new byte[] {0, 0, 0, 0});
		});
	}

	/**
	 * The widget with a listener block (Widget2.decodeExtended: a 1 in place of its last byte, then
	 * the load listener, here script id alone (count 1, tag 0, the id as an int), 16 empty
	 * listeners and 3 empty trigger lists, a zero byte each).
	 */
	static byte[] withOnLoad(byte[] widget, int scriptId)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(widget, 0, widget.length - 1);
		bytes.writeBytes(new byte[] {1, 1, 0, (byte) (scriptId >> 24), (byte) (scriptId >> 16), (byte) (scriptId >> 8), (byte) scriptId});
		bytes.writeBytes(new byte[16 + 3]);
		return bytes.toByteArray();
	}

	/**
	 * The widget withOnLoad makes with one op, op 1: the option count after the target name 1 and
	 * the op's name (the stand-in's own), and its last listener, the op listener (Widget2.scriptTarget,
	 * which CharMap.sendInterfaceAction runs), script 1 ({@link #opScript}). The server's flags
	 * allow the op (GameSession.widgetFlags).
	 */
	static byte[] withOp(byte[] widget)
	{
		int listeners = widget.length - (7 + 16 + 3);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(widget, 0, listeners - 1);
		bytes.write(1);
		bytes.writeBytes(new byte[] {0, 'G', 'r', 'e', 'y', 0});
		bytes.write(widget, listeners, widget.length - listeners - 4);
		bytes.writeBytes(new byte[] {1, 0, 0, 0, 0, 1});
		bytes.writeBytes(new byte[3]);
		return bytes.toByteArray();
	}

	/**
	 * Script 0, the rectangle's load listener, as Opcode2.decodeDefinition reads it: no name (a
	 * zero byte), the instructions (an opcode in two bytes; its operand an int below 100, but a byte
	 * for 21 and from 100 on), then the instruction count, six zero counts (locals and arguments),
	 * no switch table and that block's size (1). It sets the rectangle (widget 0:1) to orange
	 * (push the colour, push the widget id, 2101: 1101, the colour, on a popped widget), then
	 * sends that widget's button packet (push the id, 2121: 1121, the client's packet 44: the
	 * widget id and its index), calls script 4 (40, {@link #listScript}) and returns (21).
	 */
	static byte[] script()
	{
		return scriptFile(new int[] {0, 0xff8000, 0, 1, 2101, 0, 0, 1, 2121, 0, 40, 4, 21, 0});
	}

	/**
	 * Script 4, in script 0's layout: it sorts the Grand Exchange list the opening sends
	 * (GameSession.offerList) by price, lowest first (push 1, 3915), and sends each of its three
	 * offers' prices in the list's new order (push the index, 3925: the offer's price; 3115: the
	 * client's packet 110, the value as a short); sets varbit 0 to 5 (27) and sends it read back
	 * (25) and its varp, varp 0 (1; {@link #varbit}); sends client variable 0 (42: -1 while it has
	 * none), sets it to 7 (43) and sends it read back; then returns.
	 */
	static int[] listScript()
	{
		return new int[] {0, 1, 3915, 0, 0, 0, 3925, 0, 3115, 0, 0, 1, 3925, 0, 3115, 0, 0, 2, 3925, 0, 3115, 0,
			0, 5, 27, 0, 25, 0, 3115, 0, 1, 0, 3115, 0, 42, 0, 3115, 0, 0, 7, 43, 0, 42, 0, 3115, 0, 21, 0};
	}

	/**
	 * Varbit 0 (Engine.decode: opcode 1, its varp a short, its low and high bit): bits 4 to 7 of
	 * varp 0, the varp the opening sets to 1.
	 */
	static byte[] varbit()
	{
		return new byte[] {1, 0, 0, 4, 7, 0};
	}

	/**
	 * Client variable 0 (ControlSequence.applyOpcode: opcode 2, persistent), which VarpStore saves
	 * to its file and reads back at the next start.
	 */
	static byte[] clientVar()
	{
		return new byte[] {2, 0};
	}

	/**
	 * A script's file in the layout {@link #script} describes, from its opcodes and operands.
	 */
	static byte[] scriptFile(int[] code)
	{
		return bytes(out -> {
			out.writeByte(0);
			for (int i = 0; i < code.length; i += 2) {
				out.writeShort(code[i]);
				if (code[i] == 3) {
					out.writeByte(0);
				}
				else if (code[i] < 100 && code[i] != 21) {
					out.writeInt(code[i + 1]);
				}
				else {
					out.writeByte(code[i + 1]);
				}
			}
			out.writeInt(code.length / 2);
			out.write(new byte[12]);
			out.writeByte(0);
			out.writeShort(1);
		});
	}

	/**
	 * Script 1, the rectangle's op listener, in script 0's layout: it sets the rectangle (widget
	 * 0:1) back to mid grey (2101) and returns.
	 */
	static byte[] opScript()
	{
		return scriptFile(new int[] {0, 0x808080, 0, 1, 2101, 0, 21, 0});
	}

	/**
	 * Scripts 2 and 3, the input field's (widget 0:2), in script 0's layout ({@link #script}); the
	 * operand of opcode 3 (push a string) is a text ending in a zero byte, here the empty one.
	 * Script 2, the field's load listener: makes its colour white (2101, as script 0 does; the
	 * caret is drawn in it), focuses the field (push 1, push its id, 2140: 1140 on a popped
	 * widget; client.focusTracker then takes the typed keys) and makes script 3 its submit
	 * listener (push the script id, the empty argument signature and the field's id, 2438: 1438,
	 * which Enter in the field queues), then returns. Script 3: makes the field the current widget
	 * (push its id, 201), pushes its text (1602: the editor's text) and sends it (3106: the
	 * client's packet 52, the text's length and the text), then adds or removes it as a friend
	 * ({@link #submitScript}).
	 */
	static byte[] inputScript(int id)
	{
		int[] code = id == 2 ? new int[] {0, 0xffffff, 0, 2, 2101, 0, 0, 1, 0, 2, 2140, 0, 0, 3, 3, 0, 0, 2, 2438, 0, 21, 0}
			: submitScript();
		return scriptFile(code);
	}

	/**
	 * Script 3's code ({@link #inputScript}): after sending the field's text (3106) it pushes the
	 * text again and asks whether it is a friend (3609: 1 for a friend or the player's own name);
	 * unless it is (push 1, 8: branch 3 on equal), it adds the text as a friend (3605: the
	 * client's packet 79, the name as a C string) and jumps over (6: 2) the removal of that friend
	 * it makes otherwise (3606: packet 22). Then it sorts the friend list by name (push 1, 3629:
	 * ascending; the friend the server adds in answer comes after it, at the list's end), focuses
	 * the field again (push 1, 1140, as script 2 does; Enter took the focus), empties it (push the
	 * empty string, 1112: its text) and returns.
	 */
	static int[] submitScript()
	{
		return new int[] {0, 2, 201, 0, 1602, 0, 3106, 0, 1602, 0, 3609, 0, 0, 1, 8, 3,
			1602, 0, 3605, 0, 6, 2, 1602, 0, 3606, 0, 0, 1, 3629, 0, 0, 1, 1140, 0, 3, 0, 1112, 0, 21, 0};
	}

	/**
	 * Font 0, the input field's (its widget names no other; Widget2.getFont, client.fieldFonts):
	 * its glyphs, group 0 of the sprite archive ({@link #SPRITES}, the client's
	 * MapRegion3.spriteArchive), are 256 blank frames of 1x1 in {@link #blankSprite}'s layout; its
	 * metrics, group 0 of the font archive ({@link #FONTS}), are the 256 glyphs' advances (6
	 * pixels each) and the line height (12), as TextMeasurer reads them.
	 */
	static byte[] fontGlyphs()
	{
		return bytes(out -> {
			out.write(new byte[2 * 256]);
			out.writeShort(1);
			out.writeShort(1);
			out.writeByte(0);
			out.write(new byte[2 * 256 * 2]);
			for (int i = 0; i < 2 * 256; i++) {
				out.writeShort(1);
			}
			out.writeShort(256);
		});
	}

	static byte[] fontMetrics()
	{
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		return metrics;
	}

	/**
	 * One frame of 1x1: the pixel bytes first (flags 0, index 0), then the header the decoder reads
	 * from the end: origin width and height, palette size less one, the frame's x and y offsets,
	 * width and height, and last the frame count.
	 */
	static byte[] blankSprite()
	{
		return sprite(1, 0, new byte[0]);
	}

	/**
	 * The minimap's mask: one frame of size by size, every pixel palette entry 1 (a plain grey),
	 * so the whole square is inside the shape; laid out as {@link #blankSprite}, the palette's one
	 * colour (three bytes) before the header.
	 */
	static byte[] maskSprite(int size)
	{
		return sprite(size, 1, new byte[] {0x40, 0x40, 0x40});
	}

	/**
	 * One frame of size by size, every pixel the given palette entry, the palette's colours
	 * (three bytes each, entry 0 not among them) before the header.
	 */
	static byte[] sprite(int size, int pixel, byte[] palette)
	{
		return bytes(out -> {
			out.writeByte(0);
			for (int i = 0; i < size * size; i++) {
				out.writeByte(pixel);
			}
			out.write(palette);
			out.writeShort(size);
			out.writeShort(size);
			out.writeByte(palette.length / 3);
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(size);
			out.writeShort(size);
			out.writeShort(1);
		});
	}

	/**
	 * A standard MIDI file as IntSource reads it: the header chunk (format 0, one track, 96 ticks
	 * a quarter note) and one track: program 0 on channel 0, four notes a quarter note each, the
	 * end of the track.
	 */
	static byte[] song()
	{
		ByteArrayOutputStream track = new ByteArrayOutputStream();
		track.write(0);
		track.write(0xc0);
		track.write(0);
		for (int key : new int[] {60, 64, 67, 72}) {
			track.writeBytes(new byte[] {0, (byte) 0x90, (byte) key, 100, 96, (byte) 0x80, (byte) key, 64});
		}
		track.writeBytes(new byte[] {0, (byte) 0xff, 0x2f, 0});
		return bytes(out -> {
			out.writeInt(0x4d546864);
			out.writeInt(6);
			out.writeShort(0);
			out.writeShort(1);
			out.writeShort(96);
			out.writeInt(0x4d54726b);
			out.writeInt(track.size());
			track.writeTo(out);
		});
	}

	/**
	 * An instrument patch as TileGrid reads it, every key alike: three empty run tables, the first
	 * two each followed by their one value (exclusive class none, key volume 64), one voice setting
	 * with no envelopes (two sizes), no volume or pan curve (two counts), an empty sample run
	 * table, 256 bytes of root pitch (low bytes, then high bytes summed: key 76, the tone's 660 Hz),
	 * sample id 1 for every key (a varint; id - 1 even: a synthesized sound effect, group
	 * (id - 1) >> 2 = 0, the tone of {@link #tone}, MidiSynth sets its pitch per key), the key's pan
	 * less one (centre), the volume byte less one, then no tremolo and no vibrato (one byte each).
	 */
	static byte[] patch()
	{
		byte[] patch = new byte[2 + 2 + 1 + 2 + 2 + 1 + 256 + 1 + 1 + 1 + 1 + 1];
		patch[10 + 128] = 76;
		patch[266] = 1;
		patch[267] = 63;
		patch[268] = 63;
		return patch;
	}

	/**
	 * Sound effect 0 in its synthesized form as SoundEffect.readTones reads it: one tone
	 * (ToneSynth.readPatch), then nine empty slots (a zero byte each) and the loop bounds (none).
	 * The tone: a sine (pitch envelope shape 2) at 660 Hz throughout, its volume envelope falling
	 * from full to nothing, each envelope its shape, start and end (ints) and two points (x and
	 * y shorts); no vibrato, tremolo or gate (a zero byte each); one voice at volume 100, no detune
	 * (signed smart 64) or delay, then the end of voices; no reverb; 300 ms from 0 ms; no filter.
	 */
	static byte[] tone()
	{
		return bytes(out -> {
			for (int[] envelope : new int[][] {{2, 660, 660, 0, 0}, {0, 0, 65535, 65535, 0}}) {
				out.writeByte(envelope[0]);
				out.writeInt(envelope[1]);
				out.writeInt(envelope[2]);
				out.writeByte(2);
				out.writeShort(0);
				out.writeShort(envelope[3]);
				out.writeShort(65535);
				out.writeShort(envelope[4]);
			}
			out.write(new byte[] {0, 0, 0, 100, 64, 0, 0, 0, 0});
			out.writeShort(300);
			out.writeShort(0);
			out.writeByte(0);
			out.write(new byte[9]);
			out.writeShort(0);
			out.writeShort(0);
		});
	}

	// The pyramid's colour, every face's (6 bits hue, 3 saturation, 7 lightness), which kit 0 recolours.
	static final int YELLOW = 8 << 10 | 6 << 7 | 70;

	/**
	 * Model 0: a square pyramid (base 96 units wide on the ground, apex 120 above it; up is -y),
	 * in the layout ModelGeometry.decodeLegacy reads (a file that does not end in -1 and a type
	 * byte): per vertex a flag byte (bit 1, 2, 4: an x, y, z delta follows), per face its index
	 * type (1: three index deltas), per vertex its label ({@link #apexLabels}), the index deltas,
	 * per face a colour (a short, 6 bits hue, 3 saturation, 7 lightness), the x, y and z deltas
	 * (each a signed smart: a byte less 64, or a short less 0xC000), then the 18-byte trailer:
	 * vertex and face counts (shorts), no textured faces and no optional per-face sections (five
	 * zero bytes), the vertex labels' flag (1), the lengths of the x, y, z and index sections
	 * (shorts). Faces wind so the client shows their outer side.
	 */
	static byte[] pyramid()
	{
		int[][] vertices = {{-48, 0, -48}, {48, 0, -48}, {48, 0, 48}, {-48, 0, 48}, {0, -120, 0}};
		int[][] faces = {{0, 1, 4}, {1, 2, 4}, {2, 3, 4}, {3, 0, 4}, {0, 2, 1}, {0, 3, 2}};
		ByteArrayOutputStream[] axes = {new ByteArrayOutputStream(), new ByteArrayOutputStream(), new ByteArrayOutputStream()};
		ByteArrayOutputStream indices = new ByteArrayOutputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] last = new int[3];
		for (int[] vertex : vertices) {
			int flags = 0;
			for (int axis = 0; axis < 3; axis++) {
				if (vertex[axis] != last[axis]) {
					flags |= 1 << axis;
					smart(axes[axis], vertex[axis] - last[axis]);
					last[axis] = vertex[axis];
				}
			}
			out.write(flags);
		}
		int previous = 0;
		for (int[] face : faces) {
			out.write(1);
			smart(indices, face[0] - previous);
			smart(indices, face[1] - face[0]);
			smart(indices, face[2] - face[1]);
			previous = face[2];
		}
		out.writeBytes(apexLabels(vertices.length));
		out.writeBytes(indices.toByteArray());
		for (int face = 0; face < faces.length; face++) {
			out.write(YELLOW >> 8);
			out.write(YELLOW);
		}
		for (ByteArrayOutputStream axis : axes) {
			out.writeBytes(axis.toByteArray());
		}
		int[] sizes = {vertices.length, faces.length, 0, 0, 1, axes[0].size(), axes[1].size(), axes[2].size(), indices.size()};
		for (int index = 0; index < sizes.length; index++) {
			out.write(sizes[index] >> 8);
			out.write(sizes[index]);
		}
		return out.toByteArray();
	}

	/**
	 * Kit 0, in the layout ModelDefinition.decodeAttribute reads: body part 0 (opcode 1, a byte),
	 * one model, model 0 (opcode 5: a count byte, then each id an int), its one colour pair
	 * (opcode 40: a count byte, then per pair the colour found and the colour put, shorts):
	 * the pyramid's yellow made green, so players show apart from the NPC; then the end (0).
	 */
	static byte[] kit()
	{
		int green = 21 << 10 | 6 << 7 | 70;
		return new byte[] {1, 0, 5, 1, 0, 0, 0, 0, 40, 1, (byte) (YELLOW >> 8), (byte) YELLOW, (byte) (green >> 8), (byte) green, 0};
	}

	private static void smart(ByteArrayOutputStream out, int value)
	{
		if (value >= -64 && value < 64) {
			out.write(value + 64);
		} else {
			out.write(value + 0xC000 >> 8);
			out.write(value + 0xC000);
		}
	}

	/**
	 * The stand-in's Huffman table, one code length a byte value as HuffmanCodec's constructor
	 * reads it: every value 8 bits. The codec hands codes out in value order from all zeros, so
	 * each value's code is the value itself (GameSession.publicChat packs with it).
	 */
	static byte[] huffmanTable()
	{
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		return lengths;
	}

	/**
	 * What a byte layout (those above, StandInVorbis') writes, big-endian.
	 */
	interface Layout
	{
		void write(DataOutputStream out) throws IOException;
	}

	/**
	 * The bytes a layout writes.
	 */
	static byte[] bytes(Layout layout)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			layout.write(new DataOutputStream(bytes));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	static byte[] container(byte[] data)
	{
		byte[] packed = new byte[5 + data.length];
		packed[0] = 0;
		packed[1] = (byte) (data.length >> 24);
		packed[2] = (byte) (data.length >> 16);
		packed[3] = (byte) (data.length >> 8);
		packed[4] = (byte) data.length;
		System.arraycopy(data, 0, packed, 5, data.length);
		return packed;
	}

	static int crc(byte[] data)
	{
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}
}
