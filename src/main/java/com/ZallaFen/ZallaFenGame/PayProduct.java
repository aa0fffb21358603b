package com.ZallaFen.ZallaFenGame;

/**
 * The game's pay request, parsed from the JSON that Pay receives.
 */
public class PayProduct {
    public String id;
    public String name;
    public String price;
    public String order;
    public String roleid;
    public String roleName;
}
