/*
 * Plugin entry point: when enabled it loads the message format file into MessageFormat and creates
 * the message manager, which registers the /message and /reply commands.
 */
package me.telrelor.freelancing.bungee.message;

import me.telrelor.freelancing.bungee.message.message.MessageManager;
import me.telrelor.freelancing.bungee.message.utils.MessageFormatManager;
import org.bstats.bungeecord.Metrics;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeMessage extends Plugin {

	private static BungeeMessage instance;

	public static BungeeMessage getInstance() {
		return instance;
	}

	public YAMLConfig messageFormat;

	public void onEnable() {
		// Must come first, because YAMLConfig and MessageManager both read getInstance() while
		// they are being built, and the folder below must exist before YAMLConfig creates its
		// file.
		instance = this;

		if (!getDataFolder().exists()) {
			getDataFolder().mkdirs();
		}
		messageFormat = new YAMLConfig("messageFormat") {
			@Override
			public void onFirstLoad() {
				MessageFormatManager.saveToConfig(this);
			}

			@Override
			public void onLoad() {
				MessageFormatManager.loadFromConfig(this);
			}
		};
		// Loads manager when on bungee enabled
		MessageManager.getInstance();
		new Metrics(this, 10797);
	}
}
