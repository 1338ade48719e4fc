<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="objects" tilewidth="32" tileheight="32" tilecount="13" columns="13">
 <image source="images/objects.png" width="416" height="32"/>
 <tile id="0"><properties><property name="Interactable" value="Purse"/></properties></tile>
 <tile id="1"><properties><property name="Interactable" value="Food"/></properties></tile>
 <tile id="2"><properties><property name="Interactable" value="Coleccionables"/></properties></tile>
 <tile id="3"><properties><property name="Interactable" value="redBtn"/></properties></tile>
 <tile id="4"><properties><property name="Interactable" value="redPressedBtn"/></properties></tile>
 <tile id="5"><properties><property name="Interactable" value="handle"/></properties></tile>
 <tile id="6"><properties><property name="Interactable" value="Matamoscas"/></properties></tile>
 <tile id="7"><properties><property name="Enemy" value="Roach"/></properties></tile>
 <tile id="8"><properties><property name="Enemy" value="Fly"/></properties></tile>
 <tile id="9"><properties><property name="Characters" value="Esperanza"/></properties></tile>
 <tile id="10"><properties><property name="Characters" value="MysticRat"/></properties></tile>
 <tile id="11"><properties><property name="Boss" value="KingRoach"/></properties></tile>
 <tile id="12"><properties><property name="Boss" value="QueenFly"/></properties></tile>
</tileset>
