package com.adventnet.cis.service;

/**
 * Stand-in for the configuration service's segmentation parameters, which can't be had: names the
 * module that owns the records.
 */
public class SegmentationParameters
{
	private String ownerModuleName;

	public void setOwnerModuleName(String ownerModuleName)
	{
		this.ownerModuleName = ownerModuleName;
	}
}
