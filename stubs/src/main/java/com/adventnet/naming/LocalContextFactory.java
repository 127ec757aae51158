package com.adventnet.naming;

import com.adventnet.cis.ejb.ConfigurationRecord;
import com.adventnet.cis.ejb.ConfigurationRecordBean;
import com.adventnet.cis.ejb.ConfigurationRecordHome;
import com.adventnet.persistence.ejb.PersistenceBean;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for the application server's naming service, which can't be had. jndi.properties names
 * this factory, whose context answers "ConfigurationRecord" and "Persistence" with the homes of
 * the stand-in beans.
 */
public class LocalContextFactory implements InitialContextFactory
{
	public Context getInitialContext(Hashtable environment) throws NamingException
	{
		return new InitialContext(true)
		{
			public Object lookup(String name) throws NamingException
			{
				if(name.equals("ConfigurationRecord"))
				{
					return new ConfigurationRecordHome()
					{
						public ConfigurationRecord create()
						{
							return new ConfigurationRecordBean();
						}
					};
				}
				if(name.equals("Persistence"))
				{
					return new PersistenceRemoteHome()
					{
						public PersistenceRemote create()
						{
							return new PersistenceBean();
						}
					};
				}
				throw new NameNotFoundException(name);
			}
		};
	}
}
