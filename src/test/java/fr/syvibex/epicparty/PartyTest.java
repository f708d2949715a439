/*
 * Each test writes the files it needs, then play copies the built jar into a temporary folder,
 * runs StandInProxy over the lines and returns everything it printed. The checks pick lines out of
 * that output: said keeps one player's messages in order without the "[Name] " tag, and assertHas
 * looks for whole lines anywhere. party writes short-messages.yml first, so replies compare by
 * message name and arguments. read shows what the plugin saved back into its EpicParty folder.
 */
package fr.syvibex.epicparty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.syvibex.epicparty.standin.StandInProxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/**
 * The plugin as players use it: the built jar in a plugins folder of the stand-in proxy, and the
 * lines that players type. Most tests use short texts (short-messages.yml), each the name of its message.
 */
class PartyTest {

	/**
	 * Alice ends up leading Bob and Carol; passed as one argument, its inner newlines still become
	 * separate lines once play joins them and the proxy reads them.
	 */
	private static final String TRIO = "join Alice lobby\njoin Bob lobby\njoin Carol lobby\n"
			+ "Alice /party invite Bob\nBob /party accept Alice\nAlice /party invite Carol\nCarol /party accept Alice";
	/**
	 * Texts that party leaves in full, such as expiries and warp results, still begin with this
	 * prefix.
	 */
	private static final String PREFIX = "§f[§bParty§f] ";

	/**
	 * Each test gets a fresh empty folder, so files written by one test never reach another.
	 */
	@TempDir
	File plugins;

	@Test
	void startWritesTheFilesAndRegistersEachAlias() throws IOException {
		// Each of the three default aliases answers with the no-party error rather than the
		// unknown-command line, so all three were registered.
		String out = play("join Alice lobby", "Alice /party list", "Alice /p list", "Alice /partys list");
		assertEquals(3, said(out, "Alice").stream().filter("§cError: You don't have a party !"::equals).count());
		assertHas(out, "[log] INFO [EpicParty] Metrics stand-in: nothing is sent.",
				"[log] INFO [EpicParty] Statistics stand-in: nothing is sent for 127.0.0.1.");

		String config = read("config.yml");
		assertTrue(config.startsWith("#  ______ "), config);
		// Header lines get "#" with nothing added, and field comments get "# " after a blank line,
		// so the header's last line runs straight into the first field's comment.
		assertTrue(config.contains("# Version: 1.1.4\n\n# Active debug mode"), config);
		assertTrue(config.contains("# Time after invitation is cancelled\ntime_after_invite_cancelled: 60\n"), config);
		// Parsing the text back checks the saved values apart from their layout.
		Map<?, ?> values = new Yaml().load(config);
		assertEquals(Arrays.asList("party", "p", "partys"), values.get("alias"));
		assertEquals(Arrays.asList("someserver", "another"), values.get("disallowed-autotp"));
		Map<?, ?> messages = new Yaml().load(read("messages.yml"));
		assertEquals("&cError: You don't have a party !", messages.get("NO_PARTY"));
		assertEquals(4, ((List<?>) messages.get("LIST")).size());
	}

	@Test
	void laterStartsReadTheFilesAndBrokenOnesKeepTheDefaults() throws IOException {
		// Keys left out keep their defaults, and grp replaces all three default aliases.
		write("config.yml", "alias: [grp]\ntime_after_invite_cancelled: 5\n");
		// The & code becomes § when shown, and a § already written stays, giving "§aIn §e!".
		write("messages.yml", "JOIN: '&aIn §e!'\n");
		// With the cancel time at 5, the first invite expires during wait 5; the second is then
		// accepted.
		String out = play("join Alice lobby", "join Bob lobby", "Alice /party", "Alice /grp invite Bob", "wait 5",
				"Alice /grp invite Bob", "Bob /grp accept Alice");
		assertHas(out, "(not a proxy command: /party)", "[Bob] " + PREFIX + "§6The party invite from §eAlice§6 has expired.",
				"[Bob] §aIn §e!");
		String config = read("config.yml");
		// The file is saved back with the missing debug-mode key and with alias as a block list.
		assertTrue(config.contains("debug-mode: false") && config.contains("alias:\n- grp\n"), config);

		// An unclosed flow list can't be parsed and JOIN holds a list where a text is needed, so
		// both files are refused and the defaults, /party included, apply.
		write("config.yml", "alias: [grp\n");
		write("messages.yml", "JOIN: [not, a, text]\n");
		out = play("join Alice lobby", "Alice /party list");
		assertHas(out, "[log] SEVERE [EpicParty] Cannot read the config.yml !",
				"[log] SEVERE [EpicParty] Cannot read the messages.yml !", "[Alice] §cError: You don't have a party !");
	}

	@Test
	void helpListsTheEntriesWithTheirClickAndHover() throws IOException {
		// Empty texts drop the kick entry and the list entry's hover.
		write("messages.yml", "HELP_KICK: ''\nHOVER_LIST: ''\n");
		// Bare /party and an unknown subcommand print the same help, so the 18 lines are two equal
		// halves of 9.
		String out = play("join Alice lobby", "Alice /party", "Alice /party what");
		List<String> help = said(out, "Alice");
		assertEquals(18, help.size());
		assertEquals(help.subList(0, 9), help.subList(9, 18));
		assertEquals("§9------------------- §aEpicParty Help §9-------------------", help.get(0));
		// The click value ends with a space, leaving the player only the name to add.
		assertEquals("§f§e/party invite <player> §8- §bInvite a player in your own party [click: /party invite ] "
				+ "[hover: §f/party invite <player>]", help.get(1));
		assertEquals("§f§e/party list §8- §b Lists the members of your party [click: /party list ]", help.get(4));
		assertFalse(out.contains("kick"), out);
	}

	@Test
	void inviteMakesAPartyThenAddsInvites() throws IOException {
		String out = party("join Alice lobby", "join Bob lobby", "join Carol lobby",
				"Alice /party invite Bob", "Alice /party invite Carol");
		// The first invite makes the party and uses INVITE; later ones use INVITE_2 with the
		// leader and the invitee.
		assertEquals(Arrays.asList("INVITE Bob", "INVITE_2 Alice Carol"), said(out, "Alice"));
		assertHas(out, "[Bob] REQUEST Alice", "[Carol] REQUEST Alice");
	}

	@Test
	void acceptJoinsThePartyOfAnyMember() throws IOException {
		// Carol names the member bob, in lowercase, instead of Alice; it works because the proxy
		// looks players up ignoring case.
		String out = party("join Alice lobby", "join Bob lobby", "join Carol lobby", "Alice /party invite Bob",
				"Bob /party accept Alice", "Alice /party invite Carol", "Carol /party accept bob");
		assertEquals(Arrays.asList("REQUEST Alice", "JOIN"), said(out, "Carol"));
		assertEquals(Arrays.asList("REQUEST Alice", "JOIN", "INVITE_2 Alice Carol", "JOIN_2 Carol"), said(out, "Bob"));
	}

	@Test
	void kickRemovesTheMember() throws IOException {
		String out = party(TRIO, "Alice /party kick bob", "Bob /party list");
		// The kicked player gets KICK with the kicker; those left get KICK_2 with the kicked
		// player and the kicker.
		assertHas(out, "[Bob] KICK Alice", "[Alice] KICK_2 Bob Alice", "[Carol] KICK_2 Bob Alice", "[Bob] NO_PARTY");
	}

	@Test
	void promoteHandsOverTheLead() throws IOException {
		// After the promote, Alice's warp is refused while Bob can kick and disband.
		String out = party(TRIO, "Alice /party promote Bob", "Alice /party warp", "Bob /party kick Carol",
				"Bob /party disband", "Alice /party list");
		assertHas(out, "[Alice] LEAD_3 Bob", "[Carol] LEAD_3 Bob", "[Bob] LEAD_2", "[Alice] NOT_LEADER", "[Carol] KICK Bob",
				"[Bob] DISBAND", "[Alice] DISBAND_2 Bob", "[Alice] NO_PARTY");
		// The new leader gets LEAD_2 only, and LEAD_3 goes to the others.
		assertFalse(out.contains("[Bob] LEAD_3"), out);
	}

	@Test
	void leaveIsForMembers() throws IOException {
		String out = party(TRIO, "Bob /party leave", "Alice /party leave", "Bob /party list");
		// Alice, as leader, is refused with LEAD, while Bob's leave reaches the others as LEFT_2.
		assertHas(out, "[Bob] LEFT", "[Alice] LEFT_2 Bob", "[Carol] LEFT_2 Bob", "[Alice] LEAD", "[Bob] NO_PARTY");
		assertFalse(out.contains("[Bob] LEFT_2"), out);
	}

	@Test
	void disbandEndsTheParty() throws IOException {
		String out = party(TRIO, "Alice /party disband", "Carol /party list");
		assertHas(out, "[Bob] DISBAND_2 Alice", "[Carol] DISBAND_2 Alice", "[Alice] DISBAND", "[Carol] NO_PARTY");
		// DISBAND goes to the leader, DISBAND_2 to the members.
		assertFalse(out.contains("[Alice] DISBAND_2"), out);
	}

	@Test
	void listShowsSizeLeaderAndMembers() throws IOException {
		assertHas(party(TRIO, "Carol /party list"), "[Carol] LIST 3 Alice [Bob, Carol]");
	}

	@Test
	void warpBringsTheMembersToTheLeader() throws IOException {
		// Bob moves away, and Dave joins then goes offline before the warp.
		String out = party(TRIO, "connect Bob survival", "join Dave lobby", "Alice /party invite Dave",
				"Dave /party accept Alice", "quit Dave", "Alice /party warp");
		assertEquals("lobby", where("Bob"));
		// Bob is brought back to lobby, Carol is told she is already there, and the offline Dave
		// gives Alice no error line.
		assertHas(out, "[Bob] " + PREFIX + "§aYou have been teleported to the leader server",
				"[Carol] " + PREFIX + "§cYou are already connected to the same server as leader.", "[Alice] WARP");
		assertFalse(out.contains("[Alice] " + PREFIX + "§c"), out);
	}

	@Test
	void aLonePartyIsDisbandedUnlessAnInviteIsPending() throws IOException {
		// Kicking Bob leaves Alice alone with Carol's invite pending, so the party stays; kicking
		// Carol leaves nobody and nothing pending.
		String out = party("join Alice lobby", "join Bob lobby", "join Carol lobby", "Alice /party invite Bob",
				"Alice /party invite Carol", "Bob /party accept Alice", "Alice /party kick Bob", "wait 1",
				"Carol /party accept Alice", "Alice /party kick Carol", "Alice /party list", "wait 1",
				"join Dave lobby", "join Eve lobby", "Dave /party invite Eve", "wait 60", "Dave /party list", "wait 1");
		// The party is already gone when Alice lists, yet DISBAND_3 only comes during the last
		// wait 1, so a scheduled task sends it.
		assertEquals(Arrays.asList("INVITE Bob", "INVITE_2 Alice Carol", "JOIN_2 Bob", "KICK_2 Bob Alice", "JOIN_2 Carol", "KICK_2 Carol Alice",
				"NO_PARTY", "DISBAND_3"), said(out, "Alice"));
		// Eve never answers; at 60 seconds the invite expires, and a second later Dave, alone,
		// gets the disband text.
		assertEquals(Arrays.asList("INVITE Eve", PREFIX + "§6The party invite to §eEve§6 has expired.", "NO_PARTY",
				PREFIX + "§6Your party has been disband because you're alone."), said(out, "Dave"));
	}

	@Test
	void aPendingInviteExpires() throws IOException {
		String out = party("join Alice lobby", "join Bob lobby", "join Carol lobby", "Alice /party invite Bob",
				"Alice /party invite Carol", "Bob /party accept Alice", "wait 60", "Bob /party list");
		// Only Carol's invite expires at 60 seconds; Bob, who accepted, stays.
		assertHas(out, "[Alice] " + PREFIX + "§6The party invite to §eCarol§6 has expired.",
				"[Carol] " + PREFIX + "§6The party invite from §eAlice§6 has expired.", "[Bob] LIST 2 Alice [Bob]");
		assertFalse(out.contains("§eBob§6 has expired"), out);
	}

	@Test
	void aDisconnectedMemberIsRemovedLaterUnlessBackInTime() throws IOException {
		// Both quit at 0 and are still listed at 299 s; Carol is back before 300, so only Bob is
		// removed then. Alice then quits, and 300 s later the party ends.
		String out = party(TRIO, "quit Bob", "quit Carol", "wait 299", "Alice /party list", "join Carol lobby", "wait 1",
				"Alice /party list", "quit Alice", "wait 300", "Carol /party list");
		assertHas(out, "[Alice] LIST 3 Alice [Bob, Carol]", "[Alice] LIST 2 Alice [Carol]", "[Carol] NO_PARTY",
				"[Alice] " + PREFIX + "§eBob§c is removed from the party beacause is offline since 300 seconds");
		assertTrue(out.contains("[Carol] " + PREFIX + "§6The party has disband because the leader is offline."), out);
		assertFalse(out.contains("§eCarol§c is removed"), out);
	}

	@Test
	void thePartyFollowsItsLeaderButNotToADisallowedServer() throws IOException {
		write("config.yml", "disallowed-autotp: [arena]\n");
		// Alice moving to survival pulls Bob and Carol along; Bob then goes back alone, which
		// nobody follows, and nobody follows Alice into arena.
		party(TRIO, "connect Alice survival", "connect Bob lobby", "connect Alice arena");
		assertEquals(Arrays.asList("arena", "lobby", "survival"), Arrays.asList(where("Alice"), where("Bob"), where("Carol")));
	}

	@Test
	void eachCommandRefusesWhatItCannotDo() throws IOException {
		// Zoe, in no party, tries each command without a name and then with one; Alice, member Bob
		// and the invited Dave then try what their place forbids, and Bob's quit makes the last
		// promote NOT_ONLINE.
		String out = party("join Alice lobby", "join Bob lobby", "join Carol lobby", "join Dave lobby", "join Zoe lobby",
				"Zoe /party invite", "Zoe /party invite Nobody", "Zoe /party invite ZOE", "Zoe /party accept",
				"Zoe /party accept Alice", "Zoe /party kick", "Zoe /party kick Alice", "Zoe /party promote",
				"Zoe /party promote Alice", "Zoe /party leave", "Zoe /party disband", "Zoe /party list", "Zoe /party warp",
				"Alice /party invite Bob", "Bob /party accept Alice", "Alice /party invite Dave", "Alice /party invite Bob",
				"Alice /party invite Dave", "Alice /party kick alice", "Alice /party kick Zoe", "Alice /party promote ALICE",
				"Alice /party promote Zoe", "Bob /party invite Carol", "Bob /party kick Alice", "Bob /party promote Alice",
				"Bob /party disband", "Bob /party warp", "Dave /party invite Carol", "Dave /party accept Alice",
				"Dave /party list", "quit Bob", "Alice /party promote Bob");
		// ZOE is Zoe herself because names match ignoring case; each command that needs a party
		// answers NO_PARTY.
		assertEquals(Arrays.asList("INVALID_INVITE", "NOT_ONLINE", "SELF_INTERACT", "INVALID_ACCEPT", "NOT_INVITED",
				"INVALID_KICK", "NO_PARTY", "INVALID_PROMOTE", "NO_PARTY", "NO_PARTY", "NO_PARTY", "NO_PARTY", "NO_PARTY"),
				said(out, "Zoe"));
		assertEquals(Arrays.asList("INVITE Bob", "JOIN_2 Bob", "INVITE_2 Alice Dave", "ALREADY_IN_PARTY_2",
				"ALREADY_INVITED", "SELF_INTERACT", "NOT_IN_YOUR_PARTY", "SELF_INTERACT", "NOT_IN_YOUR_PARTY", "NOT_ONLINE"),
				said(out, "Alice"));
		assertEquals(Arrays.asList("REQUEST Alice", "JOIN", "INVITE_2 Alice Dave", "NOT_LEADER", "NOT_LEADER", "NOT_LEADER",
				"NOT_LEADER", "NOT_LEADER"), said(out, "Bob"));
		// Dave, still only invited, makes his own party by inviting Carol, which then stops him
		// from joining Alice's.
		assertEquals(Arrays.asList("REQUEST Alice", "INVITE Carol", "ALREADY_IN_PARTY", "LIST 1 Dave []"), said(out, "Dave"));
	}

	/** Plays the lines with the short texts. */
	private String party(String... lines) throws IOException {
		// Written before play because the plugin reads its files when enabled; the path is
		// relative to the working directory.
		write("messages.yml", new String(Files.readAllBytes(Paths.get("src/test/resources/short-messages.yml")), StandardCharsets.UTF_8));
		return play(lines);
	}

	/** Starts the stand-in proxy on the built jar in this test's plugins folder and plays the lines. */
	private String play(String... lines) throws IOException {
		// The jar comes from target, so it must be built first; replacing it lets one test start
		// twice.
		Files.copy(Paths.get("target/EpicParty.jar"), plugins.toPath().resolve("EpicParty.jar"), StandardCopyOption.REPLACE_EXISTING);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// run clears the players, servers, tasks and clock, so every play starts afresh on the
		// JVM's single proxy.
		StandInProxy.get().run(plugins, new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private void write(String name, String text) throws IOException {
		// The plugin's own folder, created here so files can be written before the first start.
		File file = new File(plugins, "EpicParty/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(plugins, "EpicParty/" + name).toPath()), StandardCharsets.UTF_8);
	}

	private static String where(String name) {
		// A player who quit is no longer in the proxy's map, so where fails for them.
		return StandInProxy.get().getPlayer(name).getServer().getInfo().getName();
	}

	/** What the player received, in order. */
	private static List<String> said(String out, String name) {
		List<String> messages = new ArrayList<>();
		// Only lines tagged with this exact name count; name.length() + 3 skips both brackets and
		// the space, so "[Bob] JOIN" gives "JOIN".
		for (String line : out.split("\n"))
			if (line.startsWith("[" + name + "] "))
				messages.add(line.substring(name.length() + 3));
		return messages;
	}

	private static void assertHas(String out, String... lines) {
		List<String> printed = Arrays.asList(out.split("\n"));
		for (String line : lines)
			assertTrue(printed.contains(line), line + " missing in:\n" + out);
	}
}
