package com.evrinix.smartconstructionsite.activity.department.canteen;

//餐厅列表
public class CanTeenListActivity {
}
