/*
 * Wraps one YAML file in the plugin folder. The constructor loads it at once, then calls
 * onFirstLoad if the file had to be created, or onLoad if it already existed, so subclasses act
 * through those two hooks.
 */
package me.telrelor.freelancing.bungee;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public abstract class YAMLConfig
{
	
	public File file;
	
	public Configuration config;
	
	public YAMLConfig(String path)
	{
		// Resolves to the name plus .yml in the data folder, e.g. "messageFormat" gives
		// messageFormat.yml.
		this(new File(BungeeMessage.getInstance().getDataFolder(), path+".yml"));
	}
	
	public YAMLConfig(File file)
	{
		this.file = file;
		_load();
	}
	
	public void _load()
	{
		try 
		{
			if(!this.file.exists())
			{
				// A new file starts empty, so onFirstLoad can write default values into it and
				// save them.
				this.file.createNewFile();
				load(file);
				onFirstLoad();
			}
			else
			{
				load(file);
				onLoad();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void onLoad()
	{
	}
	
	public void onFirstLoad()
	{
	}
	
	public void load(File file)
	{
		try
		{
			config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void save()
	{
		try 
		{
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public File getFile()
	{
		return this.file;
	}
}
