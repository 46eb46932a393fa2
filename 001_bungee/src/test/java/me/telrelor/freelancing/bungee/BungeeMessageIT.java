package me.telrelor.freelancing.bungee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the packaged plug-in jar on the stand-in proxy, in a folder whose plugins/ holds it, and
 * types console lines as players would.
 */
class BungeeMessageIT {

	/**
	 * JUnit gives each test a fresh folder, but every run call within one test shares it, so a
	 * later run sees the files an earlier one wrote.
	 */
	@TempDir
	Path dir;

	private List<String> run(String... lines) throws Exception {
		Files.createDirectories(dir.resolve("plugins"));
		Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/BungeeMessage.jar"), StandardCopyOption.REPLACE_EXISTING);
		Process proxy = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar", System.getProperty("proxy.jar")).directory(dir.toFile())
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		try (OutputStream in = proxy.getOutputStream()) {
			// The trailing newline makes the last command a full line; closing the stream at the
			// end of the try block gives the proxy end of input.
			in.write(String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
		}
		// readAllBytes returns only once the proxy closes its output, so the waitFor check after
		// it just confirms the process has ended.
		String out = new String(proxy.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(proxy.waitFor(60, TimeUnit.SECONDS));
		// split drops trailing empty strings, so the list ends with the last printed line rather
		// than an empty one.
		return Arrays.asList(out.split("\n"));
	}

	private Path formats() {
		return dir.resolve("plugins/BungeeMessage/messageFormat.yml");
	}

	@Test
	void firstStartWritesTheDefaultFormatsAndStartsBstats() throws Exception {
		run();
		List<String> lines = Files.readAllLines(formats());
		// The default format file the plug-in writes on first start has nine lines.
		assertEquals(9, lines.size());
		assertTrue(lines.contains("messageSend: '&8You &7➦&8 %RECIEVER%: &7%MESSAGE%'"), lines.toString());
		// In single-quoted YAML a doubled quote stands for one, which players see as the
		// apostrophe in "don't".
		assertTrue(lines.contains("noOneToReplyToo: '&cYou don''t have anyone to reply too!'"), lines.toString());
		assertTrue(new File(dir.toFile(), "plugins/bStats/config.yml").isFile());
	}

	@Test
	void editedFormatsAreWhatPlayersSee() throws Exception {
		run();
		String edited = Files.readString(formats()).replace("'&8You &7➦&8 %RECIEVER%: &7%MESSAGE%'", "'&aTo %RECIEVER%: &f%MESSAGE%'");
		Files.writeString(formats(), edited);
		// The second run uses the same folder, so the plug-in loads the edited file instead of
		// writing defaults.
		List<String> out = run("join Alice", "join Bob", "Alice /msg Bob hello");
		// Only the sender's format was edited; its & codes come out as §, while the receiver still
		// gets the default format.
		assertTrue(out.contains("[Alice] §aTo Bob: §fhello"), out.toString());
		assertTrue(out.contains("[Bob] §8Alice §7➦§8 You: §7hello"), out.toString());
	}

	@Test
	void messageReachesTheTargetAndRefusesBadUse() throws Exception {
		// Covers the aliases /m and /message, the namespaced /bungee:message, a missing message,
		// an offline target, messaging oneself, and a console sender.
		List<String> out = run("join Alice", "join Bob", "Alice /msg Bob hello there", "Bob /m Alice hi", "Alice /message Bob yo",
				"Bob /bungee:message Alice hey", "Alice /msg Bob", "Alice /msg Carol hi", "Alice /msg Alice hi", "msg Bob hi");
		// The whole output is compared, so each success must print exactly two lines, sender
		// first, and each refusal exactly one, with nothing else printed.
		assertEquals(List.of("Proxy ready",
				"[Alice] §8You §7➦§8 Bob: §7hello there", "[Bob] §8Alice §7➦§8 You: §7hello there",
				"[Bob] §8You §7➦§8 Alice: §7hi", "[Alice] §8Bob §7➦§8 You: §7hi",
				"[Alice] §8You §7➦§8 Bob: §7yo", "[Bob] §8Alice §7➦§8 You: §7yo",
				"[Bob] §8You §7➦§8 Alice: §7hey", "[Alice] §8Bob §7➦§8 You: §7hey",
				"[Alice] §cUsage: /msg <target> <message>",
				"[Alice] §cUnable to find target, §6Carol§c may be offline!",
				"[Alice] §cYou cannot message yourself!",
				"[CONSOLE] §cThis command is only avaliable to players!"), out);
	}

	@Test
	void replyGoesBackAndForthAndRefusesBadUse() throws Exception {
		// Bob replies before anyone has messaged him, then sends /r with no text, and finally
		// replies after Alice has quit.
		List<String> out = run("join Alice", "join Bob", "Bob /r hi", "Alice /msg Bob hello", "Bob /r hi back", "Alice /reply again",
				"Bob /bungee:reply ok", "Bob /r", "quit Alice", "Bob /r anyone");
		assertEquals(List.of("Proxy ready",
				"[Bob] §cYou don't have anyone to reply too!",
				"[Alice] §8You §7➦§8 Bob: §7hello", "[Bob] §8Alice §7➦§8 You: §7hello",
				"[Bob] §8You §7➦§8 Alice: §7hi back", "[Alice] §8Bob §7➦§8 You: §7hi back",
				"[Alice] §8You §7➦§8 Bob: §7again", "[Bob] §8Alice §7➦§8 You: §7again",
				"[Bob] §8You §7➦§8 Alice: §7ok", "[Alice] §8Bob §7➦§8 You: §7ok",
				"[Bob] §cUsage: /reply <message>"), out.subList(0, out.size() - 1));
		// Alice's UUID, as the proxy knows no name for a player who has left
		assertTrue(out.get(out.size() - 1).matches("\\[Bob\\] §cUnable to find target, §6[0-9a-f-]{36}§c may be offline!"), out.toString());
	}
}
