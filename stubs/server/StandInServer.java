// Stand-in for the game's servers, which cannot be had: a plain server on the loopback address
// that the client can be pointed at through its settings, to load, log in and play against.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Starts the update service and the login service, each on its own loopback port, and a console
 * on standard input. Settings (system properties):
 * <ul>
 * <li>standin.updatePort (43594), standin.gamePort (43595), standin.webPort (43596: the world
 * list over HTTP, at WORLD_LIST_PATH);</li>
 * <li>standin.archives (23), standin.groups (256), standin.spriteArchives (8, the sprite archive; a comma list):
 * the cache StandInCache builds;</li>
 * <li>standin.password (stand-in): the password every username logs in with;</li>
 * <li>standin.difficulty (8): the proof-of-work's zero bits;</li>
 * <li>standin.key (target/stand-in/rsa.properties): the stand-in's own RSA key pair, made on the
 * first start and kept, so the client's setting stays valid.</li>
 * </ul>
 * It prints the settings the client is started with to reach it. Console: "send OPCODE HEX" or
 * "send NAME HEX" (GameSession.NAMED, the client's packet table) sends a packet to every
 * logged-in session, "quit" stops the server.
 */
public final class StandInServer
{
	final int updatePort = Integer.getInteger("standin.updatePort", 43594);
	final int gamePort = Integer.getInteger("standin.gamePort", 43595);
	final int webPort = Integer.getInteger("standin.webPort", 43596);
	static final String WORLD_LIST_PATH = "/worlds";
	final String password = System.getProperty("standin.password", "stand-in");
	final int difficulty = Integer.getInteger("standin.difficulty", 8);
	final StandInCache cache;
	final CopyOnWriteArrayList<GameSession> sessions = new CopyOnWriteArrayList<>();
	BigInteger modulus;
	BigInteger publicExponent;
	BigInteger privateExponent;

	StandInServer()
	{
		Set<Integer> sprites = new HashSet<>();
		for (String id : System.getProperty("standin.spriteArchives", "8").split(",")) {
			if (!id.isBlank()) {
				sprites.add(Integer.parseInt(id.trim()));
			}
		}
		cache = new StandInCache(Integer.getInteger("standin.archives", 23), Integer.getInteger("standin.groups", 256), sprites);
	}

	public static void main(String[] args) throws IOException
	{
		StandInServer server = new StandInServer();
		server.loadKey(new File(System.getProperty("standin.key", "target/stand-in/rsa.properties")));
		InetAddress loopback = InetAddress.getLoopbackAddress();
		ServerSocket update = new ServerSocket(server.updatePort, 50, loopback);
		ServerSocket game = new ServerSocket(server.gamePort, 50, loopback);
		accept(update, socket -> new UpdateService(socket, server.cache).run());
		accept(game, socket -> new LoginService(socket, server).run());
		HttpServer web = HttpServer.create(new InetSocketAddress(loopback, server.webPort), 50);
		byte[] worlds = worldList(loopback.getHostAddress());
		web.createContext(WORLD_LIST_PATH, exchange -> {
			log("web " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
			exchange.sendResponseHeaders(200, worlds.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(worlds);
			}
		});
		web.start();
		log("update service on " + loopback.getHostAddress() + ":" + server.updatePort + ", " + server.cache.archiveCount() + " archives");
		log("login and game on " + loopback.getHostAddress() + ":" + server.gamePort);
		log("world list on http://" + loopback.getHostAddress() + ":" + server.webPort + WORLD_LIST_PATH);
		log("client settings: -Dunnamed.host=" + loopback.getHostAddress() + " -Dunnamed.updatePort=" + server.updatePort
				+ " -Dunnamed.gamePort=" + server.gamePort + " -Dunnamed.rsa.modulus=" + server.modulus.toString(16)
				+ " -Dunnamed.rsa.exponent=" + server.publicExponent.toString(16)
				+ " -Dunnamed.worldListUrl=http://" + loopback.getHostAddress() + ":" + server.webPort + WORLD_LIST_PATH);
		if (!server.console(new BufferedReader(new InputStreamReader(System.in)))) {
			// No console (standard input closed): serve until the process is stopped.
			try {
				Thread.currentThread().join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		update.close();
		game.close();
		web.stop(0);
		System.exit(0);
	}

	private static void accept(ServerSocket listener, Consumer<Socket> service)
	{
		Thread thread = new Thread(() -> {
			while (!listener.isClosed()) {
				try {
					Socket socket = listener.accept();
					Thread worker = new Thread(() -> service.accept(socket));
					worker.setDaemon(true);
					worker.start();
				} catch (IOException e) {
					if (!listener.isClosed()) {
						log("accept failed: " + e.getMessage());
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Reads the key pair from the file, or makes one (1024 bits, the size of the client's own
	 * modulus) and writes it there.
	 */
	void loadKey(File file) throws IOException
	{
		Properties key = new Properties();
		if (file.isFile()) {
			try (InputStream in = new FileInputStream(file)) {
				key.load(in);
			}
		}
		else {
			KeyPairGenerator generator;
			try {
				generator = KeyPairGenerator.getInstance("RSA");
			} catch (java.security.NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
			generator.initialize(1024);
			java.security.KeyPair pair = generator.generateKeyPair();
			RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
			key.setProperty("modulus", publicKey.getModulus().toString(16));
			key.setProperty("publicExponent", publicKey.getPublicExponent().toString(16));
			key.setProperty("privateExponent", ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent().toString(16));
			file.getAbsoluteFile().getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(file)) {
				key.store(out, "The stand-in server's own RSA key pair");
			}
			log("made a new RSA key pair in " + file);
		}
		modulus = new BigInteger(key.getProperty("modulus"), 16);
		publicExponent = new BigInteger(key.getProperty("publicExponent"), 16);
		privateExponent = new BigInteger(key.getProperty("privateExponent"), 16);
	}

	/**
	 * The world list in the layout RecordComparator2.loadRecords reads: an int it skips, the count
	 * as a short, then per world its id (short), property flags (int), host and activity (strings
	 * ending in a zero byte), location (byte) and population (short; -1 offline). Two made-up worlds
	 * on the given host, with no flags, at location 0.
	 */
	static byte[] worldList(String host) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		int[][] worlds = {{1, 12}, {2, 3}};
		out.writeInt(0);
		out.writeShort(worlds.length);
		for (int[] world : worlds) {
			out.writeShort(world[0]);
			out.writeInt(0);
			out.write((host + "\0stand-in " + world[0] + "\0").getBytes(StandardCharsets.ISO_8859_1));
			out.writeByte(0);
			out.writeShort(world[1]);
		}
		return bytes.toByteArray();
	}

	/**
	 * Runs the console; true once "quit" is read, false when standard input ends first.
	 */
	boolean console(BufferedReader in) throws IOException
	{
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("quit")) {
				for (GameSession session : sessions) {
					session.close();
				}
				return true;
			}
			if (words[0].equals("send") && words.length >= 2 && (words[1].matches("\\d+") || GameSession.NAMED.containsKey(words[1]))
					&& (words.length == 2 || words[2].matches("([0-9a-fA-F]{2})*"))) {
				int opcode = GameSession.NAMED.getOrDefault(words[1], -1);
				opcode = opcode >= 0 ? opcode : Integer.parseInt(words[1]);
				byte[] payload = words.length > 2 ? unhex(words[2]) : new byte[0];
				for (GameSession session : sessions) {
					session.wandering &= opcode != GameSession.NAMED.get("npcs") && opcode != GameSession.NAMED.get("npcs-large");
					session.sendLogged(opcode, payload, String.valueOf(opcode));
				}
			}
			else if (!words[0].isEmpty()) {
				log("commands: send OPCODE HEX, send NAME HEX (" + String.join(" ", GameSession.NAMED.keySet()) + "), quit");
			}
		}
		return false;
	}

	static byte[] unhex(String text)
	{
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	static void log(String line)
	{
		System.out.println("[stand-in] " + line);
	}
}
