package com.mg.yurao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.mg.base.vo.ApiKeyVO;
import com.mg.yurao.utils.SecretStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModularizeImplTest {
    @Test
    public void heldKeySetWinsOverTheSecretStoreEvenWhenItsKeyIsMissing() {
        BasicApp app = BasicApp.getInstance();
        ModularizeImpl modularize = new ModularizeImpl();
        SecretStore.getInstance(app).getStorage().encode(SecretStore.rapidPlusKeyName, "stored-key");
        assertEquals("stored-key", modularize.getPlusRapidApiKey());

        app.setApiKey(new Gson().fromJson("{\"rapidPlusKey\":\"held-key\"}", ApiKeyVO.class));
        assertEquals("held-key", modularize.getPlusRapidApiKey());

        app.setApiKey(new Gson().fromJson("{}", ApiKeyVO.class));
        assertNull(modularize.getPlusRapidApiKey());
    }
}
