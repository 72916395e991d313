package com.as.client.asui.common;

/** The city to show for an account: its address city, else the city of the session's account with that code. */
public final class CityResolver {

    private static final CityResolver INSTANCE = new CityResolver();

    public static CityResolver getInstance() {
        return INSTANCE;
    }

    public String resolveCity(String city, String code) {
        if (city != null && !city.trim().isEmpty()) {
            return city;
        }
        return ClientSession.getInstance().getEntryList().stream().filter(a -> code != null && code.equals(a.getCode()))
                .map(com.as.common.messages.Account::getCity).filter(c -> c != null).findFirst().orElse("");
    }
}
