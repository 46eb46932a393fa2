/*
 * Syncs MessageFormat's String fields with the YAML file by reflection, using each field name as
 * the key. Saving writes out the current texts, and loading replaces them with the values from the
 * file.
 */
package me.telrelor.freelancing.bungee.utils;

import java.lang.reflect.Field;

import me.telrelor.freelancing.bungee.YAMLConfig;

public class MessageFormatManager 
{
	
	public static void loadFromConfig(YAMLConfig config)
	{
		try 
		{
			for(Field field : MessageFormat.class.getDeclaredFields())
			{
				if(field.getType().isAssignableFrom(String.class))
				{
					// A key absent from the file keeps the built-in text.
					field.set(null, MessageFormat.colour(config.config.getString(field.getName(), (String) field.get(null))));
				} 
			}
		} 
		catch (IllegalArgumentException | IllegalAccessException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void saveToConfig(YAMLConfig config)
	{
		try 
		{
			for(Field field : MessageFormat.class.getDeclaredFields())
			{
				if(field.getType().isAssignableFrom(String.class))
				{
					// Section signs are turned back into & so the file holds the editable form;
					// loading applies colour() again.
					config.config.set(field.getName(), ((String)field.get(MessageFormat.class)).replace("§", "&"));
				} 
			}
		} 
		catch (IllegalArgumentException | IllegalAccessException e) 
		{
			e.printStackTrace();
		}
		// Written to disk once, after every key has been set.
		config.save();
	}
	
}
