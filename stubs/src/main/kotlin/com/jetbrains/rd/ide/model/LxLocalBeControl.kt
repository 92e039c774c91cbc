// Stand-in for rd's generated Lux model (outside code): a local component shown as a BeControl by the frontend.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

class LxLocalBeControl(val control: BeControl) : LxLocalComponent(control.javaClass.simpleName)
