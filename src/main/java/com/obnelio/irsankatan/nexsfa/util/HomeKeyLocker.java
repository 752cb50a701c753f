package com.obnelio.irsankatan.nexsfa.util;

/**
 * Type of the unused mHomeKeyLocker field of ChooseDivision and Main2Activity. Nothing creates or
 * calls one, so it has no members.
 */
public class HomeKeyLocker {
}
