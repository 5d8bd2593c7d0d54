package com.mg.base.vo;

import java.io.Serializable;

/**
 * A speech (voice) service account from the remote config's voice account list; the settings
 * provider hands the list on, no caller reads its fields yet.
 */
public class SpeedVoiceVO implements Serializable {
}
