package com.adventnet.cis.service;

/**
 * Stand-in for the configuration service's exception, which can't be had.
 */
public class CISException extends Exception
{
}
