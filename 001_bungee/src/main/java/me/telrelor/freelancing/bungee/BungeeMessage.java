/*
 * Plugin entry point on the proxy: onEnable stores the static instance, creates the data folder,
 * loads the message-format YAML file, then builds the message manager, which registers the chat
 * commands.
 */
package me.telrelor.freelancing.bungee;

import me.telrelor.freelancing.bungee.message.MessageManager;
import me.telrelor.freelancing.bungee.utils.MessageFormatManager;
import org.bstats.bungeecord.Metrics;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeMessage extends Plugin {

	private static BungeeMessage instance;
	
	public YAMLConfig messageFormat;
	
	@Override
	public void onEnable() {
		// Has to run first, because YAMLConfig and MessageManager reach the plugin through
		// getInstance().
		instance = this;
		
		if(!this.getDataFolder().exists()) this.getDataFolder().mkdirs();
		
		messageFormat = new YAMLConfig("messageFormat")
		{	
			@Override
			public void onFirstLoad()
			{
				MessageFormatManager.saveToConfig(this);
			}
			
			@Override
			public void onLoad()
			{
				MessageFormatManager.loadFromConfig(this);
			}
		};
		
		MessageManager.getInstance();
		
		new Metrics(this, 10797); // setup bstats
	}
	
	public static BungeeMessage getInstance()
	{
		return instance;
	}
	
}
